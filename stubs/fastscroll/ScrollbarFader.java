// Stand-in for androidx.recyclerview.widget.FastScroller's fade (fastscroll.ScrollbarFader, not served by a registry): only the members this app calls.
package fastscroll;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import app.task.DispatchTask;

/** Fades a scrollbar: 0 hidden, 1 fading in, 2 visible, 3 fading out. */
public class ScrollbarFader {
    public int animationState;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0F, 1F);
    private final View bar;
    private final Runnable hide = new DispatchTask(23, this);

    public ScrollbarFader(View bar) {
        this.bar = bar;
        bar.setAlpha(0F);
        fadeAnimator.addUpdateListener(animator -> bar.setAlpha((Float) animator.getAnimatedValue()));
        fadeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                animationState = animationState == 3 ? 0 : 2;
            }
        });
    }

    /** Fades the bar in unless it is in or coming in. */
    public void show() {
        if (animationState == 0 || animationState == 3) {
            fadeAnimator.cancel();
            animationState = 1;
            fadeAnimator.setFloatValues(bar.getAlpha(), 1F);
            fadeAnimator.setDuration(500);
            fadeAnimator.start();
        }
    }

    /** Fades the bar out after delayMs, instead of any earlier hide. */
    public void hide(int delayMs) {
        bar.removeCallbacks(hide);
        bar.postDelayed(hide, delayMs);
    }
}
