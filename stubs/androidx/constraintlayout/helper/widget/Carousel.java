// Stand-in for androidx.constraintlayout.helper.widget.Carousel (not served by a registry): only the members this app calls.
package androidx.constraintlayout.helper.widget;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import app.task.DispatchTask;

import java.util.List;

/**
 * Shows adapter items in a row of views, the current one in the middle.
 */
public class Carousel {
    public interface Adapter {
        int count();

        void populate(View view, int index);
    }

    public final MotionLayout motionLayout;
    /** Index of the item in the middle view. */
    public int currentIndex;
    public final List<View> views;
    public final Adapter adapter;

    public Carousel(MotionLayout motionLayout, List<View> views, Adapter adapter) {
        this.motionLayout = motionLayout;
        this.views = views;
        this.adapter = adapter;
        updateItems(0);
        // A finished transition moves to the next or previous item, if any
        motionLayout.onTransitionEnd = step -> {
            if (currentIndex + step >= 0 && currentIndex + step < adapter.count()) {
                currentIndex += step;
            }
            motionLayout.post(new DispatchTask(1, this));
        };
    }

    /** Fills the views around index; views past either end are hidden. */
    public void updateItems(int index) {
        int middle = views.size() / 2;
        for (int i = 0; i < views.size(); i++) {
            int item = index + i - middle;
            View view = views.get(i);
            if (item < 0 || item >= adapter.count()) {
                view.setVisibility(View.INVISIBLE);
            } else {
                view.setVisibility(View.VISIBLE);
                adapter.populate(view, item);
            }
        }
    }
}
