// Stand-in for Glide's bytes resource (obfuscated j1.A_2, not served by a registry): only the members this app calls.
package j1;

/** Encoded bytes held as a resource. */
public class BytesResource implements c1.Resource {
    private byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    /** Lets the bytes go. */
    @Override
    public void recycle() {
        bytes = null;
    }
}
