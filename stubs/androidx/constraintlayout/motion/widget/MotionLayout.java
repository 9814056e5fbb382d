// Stand-in for androidx.constraintlayout.motion.widget.MotionLayout (not served by a registry): only the members this app calls.
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.function.IntConsumer;

/** Moves its children sideways by the transition progress (-1 to 1, one width per unit). */
public class MotionLayout extends FrameLayout {
    public float progress;
    /** Told when a transition ends at the next (1) or previous (-1) state. */
    public IntConsumer onTransitionEnd;

    public MotionLayout(Context context) {
        super(context);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(-progress * getWidth());
        }
        if (Math.abs(progress) == 1F && onTransitionEnd != null) {
            onTransitionEnd.accept((int) progress);
        }
    }
}
