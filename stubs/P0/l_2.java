// Stand-in for androidx.window.layout.WindowLayoutInfo (obfuscated P0.l_2, not served by a registry): only the members this app calls.
package P0;

import java.util.List;

// The layout of a window as the app sees it: its display features.
public final class l_2 {
    public final List a;

    public l_2(List displayFeatures) {
        this.a = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof l_2 && a.equals(((l_2) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
