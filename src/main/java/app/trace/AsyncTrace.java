/*
 * Thin static wrappers over android.os.Trace async sections; a begin and an end call pair up only
 * when both the section name and the cookie match.
 */
package app.trace;

import android.os.Trace;

public abstract class AsyncTrace {
    public static void beginAsyncSection(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
