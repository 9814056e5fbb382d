// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (autoscroll.AutoScroller, not served by a registry): only the members this app calls.
package autoscroll;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.task.DispatchTask;

/** Scrolls a list frame by frame while a finger rests near its top or bottom edge. */
public class AutoScroller implements View.OnTouchListener {
    public final ListView list;
    /** The view whose frames drive the scroll (the list itself). */
    public final ListView target;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    /** The list's own touch handling is cancelled on the first frame. */
    public boolean needsCancel;
    private final Runnable frame = new DispatchTask(11, this);

    public AutoScroller(ListView list) {
        this.list = list;
        this.target = list;
        list.setOnTouchListener(this);
    }

    /** True while the list can still move the way the scroll goes. */
    public boolean shouldAnimate() {
        return ramp.velocity != 0 && list.canScrollList(ramp.velocity > 0 ? 1 : -1);
    }

    /** A finger in the top or bottom fifth scrolls that way (1 px/ms at most); lifting it ramps down. */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            ramp.stopValue = ramp.valueAt(now);
            ramp.stopTime = now;
            return false;
        }
        float edge = list.getHeight() / 5F;
        ramp.velocity = event.getY() < edge ? -1F : event.getY() > list.getHeight() - edge ? 1F : 0F;
        if (!animating && shouldAnimate()) {
            animating = needsReset = needsCancel = true;
            target.postOnAnimation(frame);
        }
        return false;
    }
}
