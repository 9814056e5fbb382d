// Stand-in for androidx.drawerlayout.widget.DrawerLayout (not served by a registry): only the members this app calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import drag.DragHelper;

import pager.ui.ScrollAccessibilityDelegate;

/**
 * Children with gravity LEFT (3) or RIGHT (5) are drawers: they sit off screen, each showing the
 * part its onScreen fraction says; other children fill the layout.
 */
public class DrawerLayout extends FrameLayout {
    /** Children have had a cancel event for the running peek. */
    public boolean childrenCanceledTouch;
    /** Lock mode of the left and right drawers (0 = unlocked). */
    public int lockModeLeft;
    public int lockModeRight;
    private final ViewDragCallback leftCallback;
    private final ViewDragCallback rightCallback;

    public DrawerLayout(Context context) {
        super(context);
        int edge = (int) (20 * getResources().getDisplayMetrics().density);
        leftCallback = new ViewDragCallback(this, Gravity.LEFT, new DragHelper(edge));
        rightCallback = new ViewDragCallback(this, Gravity.RIGHT, new DragHelper(edge));
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        /** Part of the drawer on screen, 0 to 1. */
        public float onScreen;
        /** The drawer is peeking out. */
        public boolean isPeeking;

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }

    /** The drawer on the given side (3 left, 5 right), or null. */
    public View findDrawerWithGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) == gravity) {
                return child;
            }
        }
        return null;
    }

    /** Lock mode of drawer (0 = unlocked). */
    public int getDrawerLockMode(View drawer) {
        return sideOf(drawer) == Gravity.LEFT ? lockModeLeft : lockModeRight;
    }

    /** Closes drawer at once. */
    public void closeDrawer(View drawer) {
        LayoutParams params = (LayoutParams) drawer.getLayoutParams();
        params.onScreen = 0;
        params.isPeeking = false;
        drawer.offsetLeftAndRight(closedLeft(drawer) - drawer.getLeft());
    }

    /** Children left out of accessibility lose their parent in the accessibility tree. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setAccessibilityDelegate(new ScrollAccessibilityDelegate(2).bridge);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (event.getX() < leftCallback.dragger.edgeSize) {
                leftCallback.onEdgeTouched();
            } else if (event.getX() >= getWidth() - rightCallback.dragger.edgeSize) {
                rightCallback.onEdgeTouched();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            childrenCanceledTouch = false;
            removeCallbacks(leftCallback.peek);
            removeCallbacks(rightCallback.peek);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) != 0) {
                float onScreen = ((LayoutParams) child.getLayoutParams()).onScreen;
                int width = child.getMeasuredWidth();
                int x = closedLeft(child) + (sideOf(child) == Gravity.LEFT ? 1 : -1) * (int) (width * onScreen);
                child.layout(x, 0, x + width, child.getMeasuredHeight());
            }
        }
    }

    private int closedLeft(View drawer) {
        return sideOf(drawer) == Gravity.LEFT ? -drawer.getMeasuredWidth() : getWidth();
    }

    private int sideOf(View child) {
        if (!(child.getLayoutParams() instanceof LayoutParams)) {
            return 0;
        }
        int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity, getLayoutDirection());
        return gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}
