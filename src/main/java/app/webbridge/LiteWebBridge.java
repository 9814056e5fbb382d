/*
 * Minimal JavaScript bridge for LiteWebViewActivity: postMessage parses the page's JSON message
 * and finishes the activity only when its method is MicroPay.closeWindow, ignoring every other
 * method and sending no reply.
 */
package app.webbridge;

import webview.logging.SdkLogger;

import android.webkit.JavascriptInterface;

import com.tencent.msepay.sdk.activity.LiteWebViewActivity;

import util.StringUtils;

import org.json.JSONObject;

public final class LiteWebBridge {
    public final LiteWebViewActivity activity;

    public LiteWebBridge(LiteWebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        SdkLogger.logInfo("b", StringUtils.concat("postMessage, message = ", message));
        try {
            if (new JSONObject(message).getString("method").equals("MicroPay.closeWindow")) {
                activity.finish();
            }
        } catch (Exception e) {
            // Input that is not JSON, or that has no method key, ends up here and is only logged.
            SdkLogger.logException("b", e, "postMessage");
        }
    }
}
