package web;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.msepay.sdk.activity.LiteWebViewActivity;

import webview.logging.LoggingWebViewClient;

/**
 * http(s) pages stay in the page; another scheme opens its app and, when the page was opened with isFinish, closes it.
 */
public final class LiteWebViewClient extends LoggingWebViewClient {
    public final Context context;
    public final LiteWebViewActivity activity;

    public LiteWebViewClient(Context context, LiteWebViewActivity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!PayWebViewClient.openOutside(context, request.getUrl())) {
            return false;
        }
        if (activity.finishOnHandOff) {
            activity.finish();
        }
        return true;
    }
}
