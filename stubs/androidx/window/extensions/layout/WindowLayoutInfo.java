// Stand-in for androidx.window.extensions.layout.WindowLayoutInfo (device window extensions, not served by a registry): only the members this app calls.
package androidx.window.extensions.layout;

import java.util.List;

// The display features (folds, hinges) that cross a window.
public class WindowLayoutInfo {
    public final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    public List getDisplayFeatures() {
        return displayFeatures;
    }
}
