/*
 * Installs itself as the process-wide default handler when constructed, keeping the previous
 * handler. On an uncaught exception it logs the stack trace through SdkLogger only when the trace
 * mentions either of two package names. It then passes the exception on to the previous handler,
 * so normal crash handling still happens.
 */
package webview.logging;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {

    public UncaughtExceptionLogger() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Any failure while building or logging the trace is caught and printed, so the previous
        // handler is still reached.
        try {
            String stackTrace;
            if (e == null) {
                stackTrace = "";
            } else {
                StringWriter writer = new StringWriter();
                PrintWriter printWriter = new PrintWriter(writer);
                e.printStackTrace(printWriter);
                printWriter.close();
                stackTrace = writer.toString();
            }
            if (!TextUtils.isEmpty(stackTrace)
                    && (stackTrace.contains("com.tencent.msepay")
                    || stackTrace.contains("com.tencent.aegis"))) {
                SdkLogger.logException("e", e, e.toString());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Null when there was no default handler before this one; nothing further runs then.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
