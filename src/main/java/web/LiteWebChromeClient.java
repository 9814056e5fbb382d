/*
 * Lets the logging superclass handle each received title first, then shows it in the activity's
 * titleView; with no titleView the title only reaches the superclass.
 */
package web;

import android.webkit.WebView;

import com.tencent.msepay.sdk.activity.LiteWebViewActivity;

import webview.logging.LoggingChromeClient;

/**
 * The page's title goes into the navigation bar.
 */
public final class LiteWebChromeClient extends LoggingChromeClient {
    public final LiteWebViewActivity activity;

    public LiteWebChromeClient(LiteWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (activity.titleView != null) {
            activity.titleView.setText(title);
        }
    }
}
