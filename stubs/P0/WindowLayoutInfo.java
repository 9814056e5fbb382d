// Stand-in for androidx.window.layout.WindowLayoutInfo (obfuscated P0.l_2, not served by a registry): only the members this app calls.
package P0;

import java.util.List;

// The layout of a window as the app sees it: its display features.
public final class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowLayoutInfo && displayFeatures.equals(((WindowLayoutInfo) o).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }
}
