// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (not served by a registry): only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import X.z0_2;

import app.event.Dispatcher;

/** Lays its children out like a frame and paints a status bar strip as tall as the top inset. */
public class CoordinatorLayout extends FrameLayout {
    /** The last insets applied. */
    public z0_2 i0;
    /** True while there is a top inset to paint behind. */
    public boolean j0;
    public final X.u_2 insetsListener = new Dispatcher(20, this);
    private final Paint statusBarPaint = new Paint();

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusBarPaint.setColor(Color.BLACK);
        setOnApplyWindowInsetsListener((view, insets) -> insetsListener.h(view, new z0_2(insets)).toWindowInsets());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (j0 && i0 != null) {
            canvas.drawRect(0, 0, getWidth(), i0.d(), statusBarPaint);
        }
    }

    @Override
    public b_2 generateLayoutParams(AttributeSet attrs) {
        FrameLayout.LayoutParams params = super.generateLayoutParams(attrs);
        return new b_2(params.width, params.height);
    }

    @Override
    protected b_2 generateDefaultLayoutParams() {
        return new b_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected b_2 generateLayoutParams(ViewGroup.LayoutParams params) {
        return new b_2(params.width, params.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof b_2;
    }
}
