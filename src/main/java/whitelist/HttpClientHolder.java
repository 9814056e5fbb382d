package whitelist;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient the whitelist request, the event reports and Loader share, made on first use.
 */
public final class HttpClientHolder {
    public static final HttpClientHolder shared = new HttpClientHolder();
    public OkHttpClient client;

    public synchronized OkHttpClient get() {
        if (this.client == null) {
            this.client = new OkHttpClient();
        }
        return this.client;
    }
}
