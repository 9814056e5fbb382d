// Stand-in for androidx.media.MediaBrowserServiceCompat (not served by a registry): only the members this app calls.
package androidx.media;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.task.DispatchTask;

import java.util.HashMap;

public class MediaBrowserServiceCompat {
    /** Connected browsers, by binder. */
    public final HashMap<IBinder, ServiceCallbacks> connections = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** A browser's disconnect message: its connection is dropped on the service's thread. */
    public void onDisconnect(ServiceCallbacks browser) {
        handler.post(new DispatchTask(10, new DisconnectRequest(this, browser)));
    }
}
