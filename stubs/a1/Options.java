// Stand-in for Glide's encode options (obfuscated a1.j_2, not served by a registry): only the members this app calls.
package a1;

import java.util.HashMap;
import java.util.Map;

/** Named options handed to an encoder. */
public class Options {
    public final Map<String, Object> values = new HashMap<>();
}
