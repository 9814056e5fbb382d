package app.logupload;

import aegis.AegisUploadStrategy;
import aegis.LogConfig;

/**
 * One log line on its way through the chain; Gson sends the fields as one event.
 */
public final class UploadLogRequest {
    public final String tag;
    public final String msg;
    // Bit flags: 1 debug, 2 info, 4 error, 8 fatal
    public final int level;
    public final long time;

    public UploadLogRequest(String tag, String msg, int level) {
        this.tag = tag;
        this.msg = msg;
        this.level = level;
        this.time = System.currentTimeMillis();
    }

    // Null for a level LogConfig has no strategy for.
    public AegisUploadStrategy strategyIn(LogConfig config) {
        switch (this.level) {
            case 1: return config.debug;
            case 2: return config.info;
            case 4: return config.error;
            case 8: return config.fatal;
            default: return null;
        }
    }
}
