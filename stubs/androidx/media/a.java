// Stand-in for androidx.media.MediaBrowserServiceCompat's disconnect request (obfuscated a, not served by a registry): only the members this app calls.
package androidx.media;

public class a {
    public ServiceCallbacks b;
    public MediaBrowserServiceCompat d;
}
