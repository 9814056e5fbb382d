// Stand-in for Glide's resource encoder (obfuscated o1.a, not served by a registry): only the members this app calls.
package o1;

import c1.Resource;

public interface ResourceTranscoder {
    /** Encodes resource, which the encoder may recycle, into a new resource. */
    Resource transcode(Resource resource, a1.Options options);
}
