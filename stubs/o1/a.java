// Stand-in for Glide's resource encoder (obfuscated o1.a, not served by a registry): only the members this app calls.
package o1;

import c1.A_2;

public interface a {
    /** Encodes resource, which the encoder may recycle, into a new resource. */
    A_2 b(A_2 resource, a1.j_2 options);
}
