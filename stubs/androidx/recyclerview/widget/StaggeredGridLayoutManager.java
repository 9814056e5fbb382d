// Stand-in for androidx.recyclerview.widget.StaggeredGridLayoutManager (not served by a registry): only the members this app calls.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import app.task.DispatchTask;

/** After items move or go, the spans may be left with gaps: the host is laid out again. */
public class StaggeredGridLayoutManager {
    public final ViewGroup host;
    /** Set when a change may have left gaps. */
    public boolean gapsPossible;
    private final Runnable checkForGapsRunnable = new DispatchTask(24, this);

    public StaggeredGridLayoutManager(ViewGroup host) {
        this.host = host;
    }

    /** The host's items changed: the spans are checked for gaps with the next frame. */
    public void onItemsChanged() {
        gapsPossible = true;
        host.removeCallbacks(checkForGapsRunnable);
        host.postOnAnimation(checkForGapsRunnable);
    }

    /** Lays the host out again if a change may have left gaps; true when it did. */
    public boolean checkForGaps() {
        if (!gapsPossible || host.getChildCount() == 0) {
            return false;
        }
        gapsPossible = false;
        host.requestLayout();
        return true;
    }
}
