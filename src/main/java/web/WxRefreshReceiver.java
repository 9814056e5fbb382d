/*
 * On any broadcast, logs its kind and the page's appId, then registers that appId again through
 * the page's wxApi. The intent's contents are not read, and kind appears only in the log line.
 */
package web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.msepay.sdk.activity.WebViewActivity;

import webview.logging.SdkLogger;

/**
 * WeChat broadcasts a refresh when it (re)starts; the page's appId is registered with it again.
 */
public final class WxRefreshReceiver extends BroadcastReceiver {
    public final int kind;
    public final WebViewActivity activity;

    public WxRefreshReceiver(int kind, WebViewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLogger.logDebug("WebViewActivity", "refresh, kind = " + kind + ", appId = " + activity.appId);
        // wxApi may still be null, and then only the log line runs.
        if (activity.wxApi != null) {
            activity.wxApi.registerApp(activity.appId);
        }
    }
}
