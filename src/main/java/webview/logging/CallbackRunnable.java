/*
 * Runs one of two deferred jobs chosen by mode: LoggingChromeClient schedules mode 0 a second
 * after a page reaches full progress, and the other mode loads the emoji library inside a trace
 * section.
 */
package webview.logging;

import android.os.Trace;

import emoji.EmojiLoader;

/**
 * 模式 0 记录进度完成日志，其他模式加载表情库
 */
public final class CallbackRunnable implements Runnable {

    public final int mode;

    public CallbackRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SdkLogger.logInfo("c", "onProgressChanged, newProgress = 100");
                break;
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is skipped when there is no loader instance, and finally closes the
                    // trace section even if loading throws.
                    if (EmojiLoader.instance != null) {
                        EmojiLoader.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                break;
        }
    }
}
