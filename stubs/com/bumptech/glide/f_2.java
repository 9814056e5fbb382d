// Stand-in for an obfuscated Kotlin collections helper (not served by a registry): only the members this app calls.
package com.bumptech.glide;

import java.util.Collections;
import java.util.List;

public abstract class f_2 {

    // A read-only list of the one item.
    public static List i(Object item) {
        return Collections.singletonList(item);
    }
}
