package logging;

import android.util.Log;

/**
 * Upload options: which log levels (bit flags 1 debug, 2 info, 4 error, 8 fatal) the log chain
 * also prints to Logcat.
 */
public final class Logcat {
    public final int levels;

    public Logcat(int levels) {
        this.levels = levels;
    }

    public void print(int level, String tag, String msg) {
        if ((this.levels & level) == 0) {
            return;
        }
        int priority = level == 1 ? Log.DEBUG : level == 2 ? Log.INFO : Log.ERROR;
        Log.println(priority, tag, msg);
    }
}
