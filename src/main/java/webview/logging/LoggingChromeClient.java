/*
 * Logs web console errors and, when loading reaches 100, schedules one delayed completion log on a
 * single-thread scheduler. pendingTask keeps the last scheduled future, and a new completion
 * cancels it before scheduling another, so at most one completion log is queued.
 */
package webview.logging;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class LoggingChromeClient extends WebChromeClient {

    public final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1);

    {
        // The thread ends once idle, so a client no longer used leaves no thread behind.
        scheduler.setKeepAliveTime(1L, TimeUnit.SECONDS);
        scheduler.allowCoreThreadTimeOut(true);
    }

    /**
     * Null when no completion log is pending.
     */
    public ScheduledFuture pendingTask = null;

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        // Only ERROR messages are logged, with line, message and source id; every other level is
        // ignored.
        switch (consoleMessage.messageLevel()) {
            case ERROR:
                SdkLogger.logError("c",
                        "lineNumber: "
                                + consoleMessage.lineNumber(),
                        ",  message: "
                                + consoleMessage.message(),
                        ",  sourceId: "
                                + consoleMessage.sourceId());
                break;

            case DEBUG:
            case LOG:
            case TIP:
            case WARNING:
            default:
                break;
        }

        // Returning false marks the message as not handled here, leaving it to default handling.
        return false;
    }

    /**
     * 进度改变回调, 到达100时表示加载完成
     */
    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (newProgress == 100) {
            //  只在页面加载完成，即progress=100的情况设置回调的逻辑
            Future pending = pendingTask;
            if (pending != null) {
                // Cancelling drops an earlier completion log that has not fired yet, so reaching
                // 100 twice within a second yields a single log.
                pending.cancel(true);
                pendingTask = null;
            }
            pendingTask = scheduler.schedule(new CallbackRunnable(0),
                    1L,
                    TimeUnit.SECONDS);
        }

    }
}
