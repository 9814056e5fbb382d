package app.bank.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.utils.LogUtils;

public final class CmbWebViewClient extends WebViewClient {
    /**
     * The client reads titleBar and writes answerSeen on this activity.
     */
    public final CmbWebViewActivity activity;

    public CmbWebViewClient(CmbWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e("errorCode:" + errorCode + "\n" +
                "descriptioin:" + description + "\n" +
                "failingUrl:" + failingUrl);
        // With no activity.titleBar there is nothing to rebuild. Otherwise its parent must be a
        // LinearLayout, or the cast below throws ClassCastException.
        if (activity.titleBar == null) return;
        // Keep only the first and last child, then put a black view between them
        LinearLayout llParent = (LinearLayout) activity.titleBar.getParent();
        // Each pass removes the child at index 1; with four children two passes leave the first
        // and last.
        while (llParent.getChildCount() > 2) {
            llParent.removeViewAt(1);
        }
        View viewBlack = new View(activity.titleBar.getContext());
        // Parses to opaque black.
        int color = Color.parseColor("#000000");
        viewBlack.setBackgroundColor(color);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llParent.addView(viewBlack, 1, layoutParams);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d("onPageStarted: " + url);
        // Only this one prefix is matched, case-sensitively.
        if (url.startsWith("fuioupay://")) {
            CmbWebViewActivity.returnAnswer(activity, url);
            // From here on every ordinary URL skips super.onPageStarted.
            activity.answerSeen = true;
            super.onPageStarted(view, url, favicon);
        }
        // A matched scheme calls super once above and skips this. Ordinary URLs reach super only
        // while activity.answerSeen is still false.
        if (!activity.answerSeen) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request overload is used on newer Android versions and the String one below on older
        // ones, so both route alike.
        String url = request.getUrl().toString();
        LogUtils.d("shouldOverrideUrlLoading: request=" + url);
        if (url.startsWith("fuioupay://")) {
            CmbWebViewActivity.returnAnswer(activity, url);
            // Returning true keeps the WebView from loading the scheme URL.
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("shouldOverrideUrlLoading: url=" + url);
        if (url.startsWith("fuioupay://")) {
            CmbWebViewActivity.returnAnswer(activity, url);
            return true;
        } else {
            // Other URLs return the default false, letting the WebView load them.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
