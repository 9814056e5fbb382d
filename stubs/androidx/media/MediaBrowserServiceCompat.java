// Stand-in for androidx.media.MediaBrowserServiceCompat (not served by a registry): only the members this app calls.
package androidx.media;

import android.os.IBinder;

import java.util.HashMap;

public class MediaBrowserServiceCompat {
    /** Connected browsers, by binder. */
    public final HashMap<IBinder, ServiceCallbacks> W = new HashMap<>();
}
