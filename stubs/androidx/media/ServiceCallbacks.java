// Stand-in for androidx.media.MediaBrowserServiceCompat's browser callbacks (not served by a registry): only the members this app calls.
package androidx.media;

/** A connected browser, reached through its messenger. */
public class ServiceCallbacks {
    /** The browser's messenger. */
    public Object messenger;
}
