// Stand-in for androidx.core.widget.ListViewAutoScrollHelper (autoscroll.AutoScroller, not served by a registry): only the members this app calls.
package autoscroll;

import android.view.animation.AnimationUtils;
import android.widget.ListView;

import app.task.DispatchTask;

/** Scrolls a list frame by frame while a finger rests near its top or bottom edge. */
public class AutoScroller {
    public final ListView list;
    /** The view whose frames drive the scroll (the list itself). */
    public final ListView target;
    public final ScrollRamp ramp = new ScrollRamp();
    public boolean animating;
    public boolean needsReset;
    /** The list's own touch handling is cancelled on the first frame. */
    public boolean needsCancel;

    public AutoScroller(ListView list) {
        this.list = list;
        this.target = list;
    }

    /** Starts (or keeps) scrolling at velocity pixels per millisecond. */
    public void start(float velocity) {
        ramp.velocity = velocity;
        if (animating) {
            return;
        }
        animating = true;
        needsReset = true;
        needsCancel = true;
        target.postOnAnimation(new DispatchTask(11, this));
    }

    /** Ramps the scroll down to a halt. */
    public void stop() {
        if (animating && ramp.stopTime < 0) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            ramp.stopValue = ramp.valueAt(now);
            ramp.stopTime = now;
        }
    }

    /** True while the list can still move the way the scroll goes. */
    public boolean shouldAnimate() {
        return ramp.velocity != 0 && list.canScrollList(ramp.velocity > 0 ? 1 : -1);
    }
}
