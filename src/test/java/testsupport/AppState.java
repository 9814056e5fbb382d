/*
 * Returns the static fields of the app and its libraries to the values of a new process. This
 * covers configuration, payment and HTTP singletons, the dispatcher, shared task state and its
 * cache, the callback registry, logging and upload settings, and the processor list. All
 * Robolectric tests share one JVM, so without this a URL, singleton or callback left by one test
 * would carry into the next.
 */
package testsupport;

import aegis.Aegis;
import aegis.UploadConfig;
import app.common.AppConfig;
import app.event.Dispatcher;
import app.task.SharedState;
import chain.Processors;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ActivityManager;
import com.fuiou.pay.utils.ClickUtils;
import com.weltavex.cbg.MainActivity;
import java.util.Collections;
import logupload.LogUploader;
import pay.net.PayHttpClient;
import registry.CallbackRegistry;
import webview.logging.SdkLogger;

/** The app's process-wide state as a fresh process has it; each test class resets it before and after each test. */
public final class AppState {
    public static void reset() {
        AppConfig.baseUrl = null;
        AppConfig.properties = null;
        AppConfig.context = null;
        AppConfig.creditCvnDate = "";
        FUPayManager.instance = null;
        ActivityManager.instance = null;
        PayHttpClient.instance = null;
        ClickUtils.lastClickTime = 0;
        Dispatcher.instance = null;
        SharedState.shared.cancel();
        SharedState.shared.cache.clear();
        CallbackRegistry.appId = null;
        CallbackRegistry.callbacks.clear();
        SdkLogger.debugEnabled = false;
        LogUploader.aid = null;
        LogUploader.uploadLogChain = null;
        Aegis.initialized = false;
        Aegis.config = null;
        Aegis.uploadLogChain = null;
        // The upload URL goes back to whatever a new UploadConfig starts with, since the config
        // object itself is kept.
        Aegis.uploadConfig.baseUrl = new UploadConfig().baseUrl;
        // An empty list rather than null, so code that iterates the processors still works after a
        // reset.
        Processors.registered = Collections.emptyList();
        // the launch screen's crash logger put itself in front of the process' handler
        if (MainActivity.crashLogger != null) {
            // The previous handler is restored only if the crash logger is still the one
            // installed, so a handler set later by a test is left alone.
            if (Thread.getDefaultUncaughtExceptionHandler() == MainActivity.crashLogger) {
                Thread.setDefaultUncaughtExceptionHandler(MainActivity.crashLogger.defaultHandler);
            }
            MainActivity.crashLogger = null;
        }
    }
}
