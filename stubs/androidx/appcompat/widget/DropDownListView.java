// Stand-in for androidx.appcompat.widget.DropDownListView (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import app.task.DispatchTask;

/** A drop-down list that keeps its selector still while a hover exit is being resolved. */
public class DropDownListView extends ListView {
    /** Pending hover-exit resolution, or null. */
    public Runnable resolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_EXIT && resolveHoverRunnable == null) {
            resolveHoverRunnable = new DispatchTask(8, this);
            post(resolveHoverRunnable);
        } else if (action == MotionEvent.ACTION_HOVER_ENTER && resolveHoverRunnable != null) {
            removeCallbacks(resolveHoverRunnable);
            resolveHoverRunnable = null;
        }
        return super.onHoverEvent(event);
    }

    @Override
    public void drawableStateChanged() {
        if (resolveHoverRunnable != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
