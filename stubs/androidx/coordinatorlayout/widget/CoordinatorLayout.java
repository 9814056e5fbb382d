// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (not served by a registry): only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import X.WindowInsetsCompat;

import app.event.Dispatcher;

/** Lays its children out like a frame and paints a status bar strip as tall as the top inset. */
public class CoordinatorLayout extends FrameLayout {
    /** The last insets applied. */
    public WindowInsetsCompat lastInsets;
    /** True while there is a top inset to paint behind. */
    public boolean drawStatusBarBackground;
    public final X.OnApplyWindowInsetsListener insetsListener = new Dispatcher(20, this);
    private final Paint statusBarPaint = new Paint();

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarPaint.setColor(Color.BLACK);
        setOnApplyWindowInsetsListener((view, insets) -> insetsListener.onApplyWindowInsets(view, new WindowInsetsCompat(insets)).toWindowInsets());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawStatusBarBackground && lastInsets != null) {
            canvas.drawRect(0, 0, getWidth(), lastInsets.getSystemWindowInsetTop(), statusBarPaint);
        }
    }

    @Override
    public CoordinatorLayoutParams generateLayoutParams(AttributeSet attrs) {
        FrameLayout.LayoutParams params = super.generateLayoutParams(attrs);
        return new CoordinatorLayoutParams(params.width, params.height);
    }

    @Override
    protected CoordinatorLayoutParams generateDefaultLayoutParams() {
        return new CoordinatorLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected CoordinatorLayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new CoordinatorLayoutParams(params.width, params.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof CoordinatorLayoutParams;
    }
}
