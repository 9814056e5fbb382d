// Stand-in for androidx.media.MediaBrowserServiceCompat's browser callbacks (not served by a registry): only the members this app calls.
package androidx.media;

import android.os.Messenger;

/** A connected browser, reached through its messenger. */
public class ServiceCallbacks {
    /** The browser's messenger. */
    public final Object W;

    public ServiceCallbacks(Messenger messenger) {
        this.W = messenger;
    }
}
