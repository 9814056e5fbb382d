/*
 * Logs each page start and, on any SSL error, cancels the load and logs the page URL together with
 * the error.
 */
package webview.logging;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public abstract class LoggingWebViewClient extends WebViewClient {
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        SdkLogger.logInfo("d", "onPageStarted");

    }

    @Override
    final public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
        // Every SSL error refuses the connection; because the method is final, subclasses cannot
        // change this.
        handler.cancel();
        SdkLogger.logError("d", "onReceivedSslError",
                ", url = " + webView.getUrl(),
                ", error = " + error.toString());

    }
}
