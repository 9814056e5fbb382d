// Stand-in for androidx.media.MediaBrowserServiceCompat's disconnect request (obfuscated a, not served by a registry): only the members this app calls.
package androidx.media;

public class DisconnectRequest {
    public final ServiceCallbacks callbacks;
    public final MediaBrowserServiceCompat service;

    public DisconnectRequest(MediaBrowserServiceCompat service, ServiceCallbacks browser) {
        this.service = service;
        callbacks = browser;
    }
}
