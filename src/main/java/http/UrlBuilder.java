package http;

import aegis.Aegis;
import aegis.AegisConfig;

import okhttp3.HttpUrl;

/**
 * Collector URLs: the base from Aegis.uploadConfig (UploadConfig) plus who is sending.
 */
public abstract class UrlBuilder {

    public static HttpUrl.Builder newUrlBuilder(AegisConfig config) {
        return HttpUrl.get(Aegis.uploadConfig.baseUrl).newBuilder()
                .addQueryParameter("aid", config.userConfig.aid)
                .addQueryParameter("sessionId", config.sessionId);
    }
}
