package web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.session.ActivityStarter;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.tencent.msepay.sdk.activity.WebViewActivity;

import webview.logging.LoggingWebViewClient;
import webview.logging.SdkLogger;

/**
 * http(s) pages load in the pay page; other schemes (weixin://, alipays://...) go to the app that handles them.
 */
public final class PayWebViewClient extends LoggingWebViewClient {
    public final WebViewActivity activity;

    public PayWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return openOutside(activity, request.getUrl());
    }

    /** Hands a url of another scheme than http(s) to the app that handles it; true when it did. */
    static boolean openOutside(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        SdkLogger.logInfo("d", "open external url = " + uri);
        ActivityStarter.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        SdkLogger.logInfo("d", "onPageFinished, url = " + url);
    }
}
