// Stand-in for Glide's bytes resource (obfuscated j1.A_2, not served by a registry): only the members this app calls.
package j1;

/** Encoded bytes held as a resource. */
public class A_2 implements c1.A_2 {
    private byte[] bytes;

    public A_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }

    /** Lets the bytes go. */
    @Override
    public void d() {
        bytes = null;
    }
}
