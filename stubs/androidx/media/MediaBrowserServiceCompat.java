// Stand-in for androidx.media.MediaBrowserServiceCompat (not served by a registry): only the members this app calls.
package androidx.media;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;

import java.util.HashMap;

import app.task.DispatchTask;

/** Keeps the connected browsers by their messenger's binder; changes run on the service's handler. */
public class MediaBrowserServiceCompat {
    /** Connected browsers, by binder. */
    public final HashMap<IBinder, ServiceCallbacks> W = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void connect(ServiceCallbacks callbacks) {
        handler.post(() -> W.put(((Messenger) callbacks.W).getBinder(), callbacks));
    }

    public void disconnect(ServiceCallbacks callbacks) {
        handler.post(new DispatchTask(10, new a(this, callbacks)));
    }
}
