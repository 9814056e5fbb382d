/*
 * Abstract activity base that writes a debug log line naming the concrete subclass at each
 * lifecycle step, then delegates to Activity. finish, onStart and onStop are final, so every
 * subclass gets their logging unchanged. The other callbacks log only when an override calls
 * super.
 */
package com.tencent.msepay.sdk.activity;

import webview.logging.SdkLogger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class LoggingActivity extends Activity {
    @Override
    public final void finish() {
        // getSimpleName runs on the runtime class, so log lines show the subclass, such as
        // WebViewActivity.
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " finish");
        super.finish();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onNewIntent");
        super.onNewIntent(intent);
        // Stores the new intent so that getIntent returns it, not the one that first launched the
        // activity.
        this.setIntent(intent);
    }

    @Override public void onResume() {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onResume");
        super.onResume();
    }

    @Override public void onPause() {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onPause");
        super.onPause();
    }

    @Override public void onDestroy() {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onStart");
        super.onStart();
    }

    @Override public final void onStop() {
        SdkLogger.logDebug("a", this.getClass().getSimpleName() + " onStop");
        super.onStop();
    }
}
