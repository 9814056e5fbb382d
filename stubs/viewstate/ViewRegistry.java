// Stand-in for androidx.core.view.ViewCompat's per-view animator map (viewstate.ViewRegistry, not served by a registry): only the members this app calls.
package viewstate;

import java.util.WeakHashMap;

public final class ViewRegistry {
    /** Per-view entries; each goes when its view is collected. */
    public static final WeakHashMap entries = new WeakHashMap();
}
