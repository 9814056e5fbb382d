package logupload;

import aegis.Aegis;
import aegis.AegisUserConfig;
import aegis.NetType;
import app.event.Dispatcher;

/**
 * The SDK's log upload: the same chain as Aegis, started on first use with the aid from the app's settings.
 */
public abstract class LogUploader {
    public static String aid;
    public static Dispatcher uploadLogChain;

    public static synchronized void ensureInitialized() {
        if (uploadLogChain == null) {
            if (!Aegis.initialized) {
                Aegis.init(new AegisUserConfig(aid, NetType.other));
            }
            uploadLogChain = Aegis.uploadLogChain;
        }
    }

    /**
     * Errors go up at Aegis' error level (4).
     */
    public static void uploadError(String tag, String line) {
        ensureInitialized();
        Aegis.log(tag, line);
    }
}
