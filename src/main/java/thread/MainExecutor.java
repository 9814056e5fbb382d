/*
 * Creates one Handler on the main Looper on first request; synchronized so racing first calls
 * share it.
 */
package thread;

import android.os.Handler;
import android.os.Looper;

public final class MainExecutor {
    public static Handler handler;

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
