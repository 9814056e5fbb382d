// Stand-in for Glide's resource (obfuscated c1.A_2, not served by a registry): only the members this app calls.
package c1;

public interface Resource {
    // The held value
    Object get();

    // Lets the value go (recycles it)
    void recycle();
}
