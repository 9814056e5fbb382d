// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams (obfuscated b_2, not served by a registry): only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.widget.FrameLayout;

public class CoordinatorLayoutParams extends FrameLayout.LayoutParams {
    /** The child's behavior, or null. */
    public Object behavior;

    public CoordinatorLayoutParams(int width, int height) {
        super(width, height);
    }
}
