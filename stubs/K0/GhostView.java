// Stand-in for androidx.transition's GhostView interface (obfuscated K0.m, not served by a registry): only the members this app calls.
package K0;

import android.view.View;
import android.view.ViewGroup;

public interface GhostView {
    void setVisibility(int visibility);

    /** Keeps the view's transition going until it ends, when it leaves viewGroup. */
    void reserveEndViewTransition(ViewGroup viewGroup, View view);
}
