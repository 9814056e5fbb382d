// Stand-in for androidx.customview.widget.ViewDragHelper (drag.DragHelper, not served by a registry): only the members this app calls.
package drag;

import android.view.View;

import app.task.DispatchTask;

/** Moves a captured child view of a parent and tracks the drag state. */
public class DragHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;

    /** Width of the edge that starts a drag, in pixels. */
    public int edgeSize;
    public int dragState;
    private final Runnable setIdle = new DispatchTask(15, this);

    public DragHelper(int edgeSize) {
        this.edgeSize = edgeSize;
    }

    /** Moves child to (left, top); the helper is settling until the next frame. */
    public boolean smoothSlideViewTo(View child, int left, int top) {
        child.offsetLeftAndRight(left - child.getLeft());
        child.offsetTopAndBottom(top - child.getTop());
        setDragState(STATE_SETTLING);
        child.removeCallbacks(setIdle);
        child.post(setIdle);
        return true;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
