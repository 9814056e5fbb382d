package app.bank.listener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.utils.LogUtils;

public final class BocWebViewClient extends WebViewClient {
    /**
     * The client reads titleBar and writes answerSeen on this activity, so the two must stay
     * paired for the client's lifetime.
     */
    public final BocWebViewActivity activity;

    public BocWebViewClient(BocWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Logging and the layout change run after the default handling, not in place of it.
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e("errorCode:" + errorCode + "\n" +
                "descriptioin:" + description + "\n" +
                "failingUrl:" + failingUrl);
        // With no activity.titleBar there is nothing to rebuild. Otherwise its parent must be a
        // LinearLayout, or the cast below throws ClassCastException.
        if (activity.titleBar == null) return;
        // Keep only the first and last child, then put a black view between them
        LinearLayout llParent = (LinearLayout) activity.titleBar.getParent();
        // Removing at index 1 repeatedly keeps the ends; with children A, B, C, D it removes B,
        // then C, leaving A and D. With two or fewer children nothing is removed.
        while (llParent.getChildCount() > 2) {
            llParent.removeViewAt(1);
        }
        View viewBlack = new View(activity.titleBar.getContext());
        // Parses to opaque black.
        int color = Color.parseColor("#000000");
        viewBlack.setBackgroundColor(color);
        // The filler asks for the parent's full width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llParent.addView(viewBlack, 1, layoutParams);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtils.d("onPageStarted: " + url);
        // startsWith is case-sensitive, so a URL in another case is handled as an ordinary URL.
        if (url.startsWith("bocpay://")) {
            BocWebViewActivity.openBocApp(activity, url);
            // Once set, every later ordinary URL skips super.onPageStarted in the check below.
            activity.answerSeen = true;
            super.onPageStarted(view, url, favicon);
        } else if (url.startsWith("fuioupay://")) {
            BocWebViewActivity.queryOnce(activity);
            activity.answerSeen = true;
            super.onPageStarted(view, url, favicon);
        }
        // A matched scheme calls super once in its branch and skips this. An ordinary URL reaches
        // super only while activity.answerSeen is still false.
        if (!activity.answerSeen) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // This overload receives the request object on newer Android versions, and the String
        // overload below serves older ones, so both carry the same routing.
        String url = request.getUrl().toString();
        LogUtils.d("shouldOverrideUrlLoading: request=" + url);
        if (url.startsWith("bocpay://")) {
            BocWebViewActivity.openBocApp(activity, url);
            // Returning true stops the WebView from trying to load a scheme it cannot open.
            return true;
        } else if (url.startsWith("fuioupay://")) {
            BocWebViewActivity.queryOnce(activity);
            return true;
        } else {
            // For other URLs the default returns false, so the WebView loads them itself.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("shouldOverrideUrlLoading: url=" + url);
        if (url.startsWith("bocpay://")) {
            BocWebViewActivity.openBocApp(activity, url);
            return true;
        } else if (url.startsWith("fuioupay://")) {
            BocWebViewActivity.queryOnce(activity);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Unlike onReceivedError, an HTTP error response leaves the title bar untouched.
        super.onReceivedHttpError(view, request, errorResponse);
        LogUtils.d("onReceivedHttpError: " +
                "view=" + view + "\n" +
                "request=" + request + "\n" +
                "errorResponse=" + errorResponse);
    }
}
