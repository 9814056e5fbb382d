// Stand-in for androidx.appcompat.widget.DropDownListView (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

import app.task.DispatchTask;

/** A drop-down list that keeps its selector still while a hover exit is being resolved. */
public class DropDownListView extends ListView {
    /** Pending hover-exit resolution, or null. */
    public Runnable k0;

    public DropDownListView(Context context) {
        super(context);
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_HOVER_EXIT && k0 == null) {
            k0 = new DispatchTask(8, this);
            post(k0);
        } else if (action == MotionEvent.ACTION_HOVER_ENTER && k0 != null) {
            removeCallbacks(k0);
            k0 = null;
        }
        return super.onHoverEvent(event);
    }

    @Override
    public void drawableStateChanged() {
        if (k0 != null) {
            return;
        }
        super.drawableStateChanged();
    }
}
