package http;

import aegis.Aegis;
import aegis.AegisConfig;

import okhttp3.HttpUrl;

/**
 * Collector URLs: the base from Aegis.marker (UploadConfig) plus who is sending.
 */
public abstract class UrlBuilder {

    public static HttpUrl.Builder newUrlBuilder(AegisConfig config) {
        return HttpUrl.get(Aegis.marker.baseUrl).newBuilder()
                .addQueryParameter("aid", config.userConfig.aid)
                .addQueryParameter("sessionId", config.sessionId);
    }
}
