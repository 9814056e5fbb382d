// Stand-in for androidx.media.MediaBrowserServiceCompat's disconnect request (obfuscated a, not served by a registry): only the members this app calls.
package androidx.media;

public class a {
    public final ServiceCallbacks b;
    public final MediaBrowserServiceCompat d;

    public a(MediaBrowserServiceCompat service, ServiceCallbacks browser) {
        d = service;
        b = browser;
    }
}
