// Stand-in for androidx.core.widget.NestedScrollView (not served by a registry): only the members this app calls.
package androidx.core.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import pager.ui.ScrollAccessibilityDelegate;

// A vertical scroll container of one child.
public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
        setAccessibilityDelegate(new ScrollAccessibilityDelegate(1).bridge);
    }

    // How far the child reaches below the space inside the padding; 0 when it fits.
    public int getScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        View child = getChildAt(0);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int childSize = child.getHeight() + lp.topMargin + lp.bottomMargin;
        int parentSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, childSize - parentSpace);
    }

    // Scrolls by the deltas, kept inside the scroll range.
    public void smoothScrollBy(int dx, int dy, boolean withNestedScrolling) {
        int y = Math.max(0, Math.min(getScrollY() + dy, getScrollRange()));
        scrollTo(getScrollX() + dx, y);
    }
}
