/*
 * Builds each message by concatenating its arguments, then writes it to the Android log or, when
 * debugEnabled is set, hands it to the log uploader, with the library prefix on every tag. Info
 * always goes to the Android log and in debug mode is also uploaded at level 2. Error, exception
 * and debug messages go to only one target: the uploader in debug mode, the Android log otherwise.
 * Errors and exceptions use uploadError, while info and debug go through the uploader's request
 * chain.
 */
package webview.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.Dispatcher;
import app.logupload.UploadLogRequest;
import logupload.LogUploader;
import text.StringBuilders;

public abstract class SdkLogger {
    /**
     * Checked on every call to choose between uploading and the Android log.
     */
    public static boolean debugEnabled = false;

    public final static ExecutorService logExecutor = Executors.newSingleThreadExecutor();

    public static void logInfo(final String tag, Object... args) {
        StringBuilder msg = new StringBuilder();
        // Arguments are joined with no separator, e.g. ("a=", 1) gives "a=1", and a null argument
        // appends "null".
        for (Object arg : args) {
            msg.append(arg);
        }
        Log.i(LIBRARY_TAG.concat(tag), msg.toString());
        if (debugEnabled) {
            String fullTag = LIBRARY_TAG.concat(tag);
            String line = StringBuilders.of(fullTag, ": ").append(msg.toString()).toString();
            // The uploader is initialized before its chain field is read, and swapping these two
            // steps would read the chain before initialization.
            LogUploader.ensureInitialized();
            Dispatcher chain = LogUploader.uploadLogChain;
            // 级别 2：信息日志
            chain.runRequestChain(new UploadLogRequest(fullTag, line, 2));
        }
    }


    public static void logError(final String tag, Object... args) {
        StringBuilder msg = new StringBuilder();
        for (Object arg : args) {
            msg.append(arg);
        }
        if (debugEnabled) {
            String fullTag = LIBRARY_TAG.concat(tag);
            // Errors go through uploadError rather than the level-numbered chain used by info and
            // debug.
            LogUploader.uploadError(
                    fullTag,
                    StringBuilders.of(fullTag, ": ").append(msg.toString()).toString());
        } else {
            Log.e(LIBRARY_TAG.concat(tag), msg.toString());
        }
    }

    public static void logException(final String tag, Throwable e, Object... args) {
        StringBuilder msg = new StringBuilder();
        for (Object arg : args) {
            msg.append(arg);
        }
        if (debugEnabled) {
            String fullTag = LIBRARY_TAG.concat(tag);
            // The full tag is followed by two spaces here. The message is followed by ", " and then
            // the full stack trace, which is empty when e is null.
            StringBuilder line = StringBuilders.of(fullTag, ":  ").append(msg.toString()).append(", ");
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
            LogUploader.uploadError(fullTag, line.append(stackTrace).toString());
        } else {
            // Passing e makes the Android log print its stack trace after the message.
            Log.e(LIBRARY_TAG.concat(tag), msg.toString(), e);
        }
    }

    public static void logDebug(final String tag, Object... args) {
        StringBuilder msg = new StringBuilder();
        for (Object arg : args) {
            msg.append(arg);
        }
        if (debugEnabled) {
            String fullTag = LIBRARY_TAG.concat(tag);
            String line = StringBuilders.of(fullTag, ": ").append(msg.toString()).toString();
            LogUploader.ensureInitialized();
            Dispatcher chain = LogUploader.uploadLogChain;
            // 级别 1：调试日志
            chain.runRequestChain(new UploadLogRequest(fullTag, line, 1));
        } else {
            Log.d(LIBRARY_TAG.concat(tag), msg.toString());
        }
    }


    /**
     * Prefix for every tag; e.g. tag "c" becomes this prefix followed by "c".
     */
    private static final String LIBRARY_TAG = "MsePay.SDK.";
}
