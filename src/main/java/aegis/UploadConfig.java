package aegis;

/**
 * Where the log chain uploads to. The base URL is a setting: the system property
 * "aegis.collector", or the collector stand-in's default port on this machine.
 */
public final class UploadConfig {
    public volatile String baseUrl = System.getProperty("aegis.collector", "http://127.0.0.1:8790/");

    public String toString() {
        return "UploadConfig(baseUrl=" + this.baseUrl + ")";
    }
}
