package web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.msepay.sdk.activity.LiteWebViewActivity;

import webview.logging.LoggingWebViewClient;
import webview.logging.SdkLogger;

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
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        SdkLogger.logInfo("d", "open external url = " + uri);
        android.support.v4.media.session.f_2.a(context, new Intent(Intent.ACTION_VIEW, uri));
        if (activity.finishOnClose) {
            activity.finish();
        }
        return true;
    }
}
