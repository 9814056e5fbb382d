// Stand-in for androidx.recyclerview.widget.FastScroller's fade (fastscroll.ScrollbarFader, not served by a registry): only the members this app calls.
package fastscroll;

import android.animation.ValueAnimator;

/** Fades a scrollbar: 0 hidden, 1 fading in, 2 visible, 3 fading out. */
public class ScrollbarFader {
    public int animationState;
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0F, 1F);
}
