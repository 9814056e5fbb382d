// Stand-in for androidx.media.MediaBrowserServiceCompat's disconnect request (obfuscated a, not served by a registry): only the members this app calls.
package androidx.media;

public class DisconnectRequest {
    public final ServiceCallbacks b;
    public final MediaBrowserServiceCompat d;

    public DisconnectRequest(MediaBrowserServiceCompat service, ServiceCallbacks browser) {
        d = service;
        b = browser;
    }
}
