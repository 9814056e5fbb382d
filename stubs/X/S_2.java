// Stand-in for androidx.core.view.ViewCompat (obfuscated X.S_2, not served by a registry): only the members this app calls.
package X;

import java.util.WeakHashMap;

public final class S_2 {
    /** Per-view state kept by the view helpers; entries go when their view is collected. */
    public static final WeakHashMap a = new WeakHashMap();
}
