// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (autoscroll.AutoScroller, not served by a registry): only the members this app calls.
package autoscroll;

import android.widget.ListView;

/** Scrolls a list frame by frame while a finger rests near its top or bottom edge. */
public class AutoScroller {
    public ListView list;
    /** The view whose frames drive the scroll (the list itself). */
    public ListView target;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    /** The list's own touch handling is cancelled on the first frame. */
    public boolean needsCancel;

    /** True while the list can still move the way the scroll goes. */
    public boolean shouldAnimate() {
        return ramp.velocity != 0 && list.canScrollList(ramp.velocity > 0 ? 1 : -1);
    }
}
