// Stand-in for androidx.recyclerview.widget.FastScroller's fade (fastscroll.ScrollbarFader, not served by a registry): only the members this app calls.
package fastscroll;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.task.DispatchTask;

/** Fades a scrollbar view in while the list moves and out again 1.5 s after it stops. */
public class ScrollbarFader {
    public static final int HIDDEN = 0;
    public static final int FADING_IN = 1;
    public static final int VISIBLE = 2;
    public static final int FADING_OUT = 3;

    public final View scrollbar;
    public int animationState = HIDDEN;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0F, 1F);
    private final Runnable hide = new DispatchTask(23, this);

    public ScrollbarFader(View scrollbar) {
        this.scrollbar = scrollbar;
        scrollbar.setAlpha(0F);
        fadeAnimator.addUpdateListener(animation -> scrollbar.setAlpha((Float) animation.getAnimatedValue()));
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationState = scrollbar.getAlpha() == 0F ? HIDDEN : VISIBLE;
            }
        });
    }

    /** The list moved: show the bar and hide it after a pause. */
    public void onScrolled() {
        if (animationState == FADING_OUT) {
            fadeAnimator.cancel();
        }
        if (animationState != VISIBLE && animationState != FADING_IN) {
            animationState = FADING_IN;
            fadeAnimator.setFloatValues(scrollbar.getAlpha(), 1F);
            fadeAnimator.setDuration(500);
            fadeAnimator.start();
        }
        scrollbar.removeCallbacks(hide);
        scrollbar.postDelayed(hide, 1500);
    }
}
