package whitelist;

import aegis.AegisConfig;

import app.event.Dispatcher;

import http.UrlBuilder;

import okhttp3.Request;

/**
 * NONE until the whitelist request is sent, REQUESTING while it runs; Dispatcher (its OkHttp
 * callback) sets the answer.
 */
public final class WhitelistStateMachine {
    public volatile WhitelistStatus status = WhitelistStatus.NONE;

    public void setStatus(WhitelistStatus status) {
        this.status = status;
    }

    // Sends the request once; later calls do nothing.
    public synchronized void request(AegisConfig config) {
        if (this.status != WhitelistStatus.NONE) {
            return;
        }
        setStatus(WhitelistStatus.REQUESTING);
        Request request = new Request.Builder()
                .url(UrlBuilder.newUrlBuilder(config).addPathSegment("whitelist").build()).build();
        HttpClientHolder.shared.get().newCall(request).enqueue(new Dispatcher(1, this));
    }
}
