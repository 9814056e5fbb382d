package R;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

/**
 * The callback a drawable hosting other drawables gives them: a redraw request from one comes back
 * as onDrawableUpdated, and their animation frames run on the main thread.
 */
public interface DrawableUpdateCallback extends Drawable.Callback {
    Handler MAIN = new Handler(Looper.getMainLooper());

    void onDrawableUpdated(Drawable drawable);

    @Override
    default void invalidateDrawable(Drawable who) {
        onDrawableUpdated(who);
    }

    @Override
    default void scheduleDrawable(Drawable who, Runnable what, long when) {
        MAIN.postAtTime(what, who, when);
    }

    @Override
    default void unscheduleDrawable(Drawable who, Runnable what) {
        MAIN.removeCallbacks(what, who);
    }
}
