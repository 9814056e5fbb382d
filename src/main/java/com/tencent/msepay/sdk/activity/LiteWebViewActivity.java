/*
 * Shows one web page in a WebView whose address comes from the "url" intent extra, with JavaScript
 * and DOM storage on and text zoom fixed at 100 percent. A LiteWebBridge is exposed to page
 * scripts under the name "ReactNativeWebView", and the chrome and page clients are given this
 * activity so they can act on it. The back button closes the activity, and onDestroy detaches and
 * destroys the WebView before the base teardown runs.
 */
package com.tencent.msepay.sdk.activity;

import app.webbridge.LiteWebBridge;
import web.LiteWebChromeClient;
import web.LiteWebViewClient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tencent.msepay.sdk.R;

public class LiteWebViewActivity extends LoggingActivity implements View.OnClickListener {
    public String url;
    public WebView webView;

    public TextView titleView;
    public ImageButton backButton;

    /**
     * Set in onCreate from the "isFinish" extra; it is true when that extra is absent.
     */
    public boolean finishOnHandOff = true;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_button) {
            finish();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // The URL is read only here, so a later intent delivered through onNewIntent does not
        // change the loaded page.
        url = getIntent().getStringExtra("url");
        finishOnHandOff = getIntent().getBooleanExtra("isFinish", true);
        webView = findViewById(R.id.webview);
        titleView = findViewById(R.id.navigation_title_view);
        backButton = findViewById(R.id.navigation_back_button);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webView.addJavascriptInterface(new LiteWebBridge(this), "ReactNativeWebView");
        webView.setWebChromeClient(new LiteWebChromeClient(this));
        webView.setWebViewClient(new LiteWebViewClient(this, this));
        Window window = getWindow();
        // Drawing the bar background and clearing translucency lets the white color and the dark
        // light-status-bar icons take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        backButton.setOnClickListener(this);
        webView.loadUrl(url);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers applies process-wide to all WebViews, so it undoes a pause made by any
            // other WebView or by earlier code.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // The view is removed from its parent first, since a WebView should be detached from
            // the hierarchy before it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            // Cleared so the null check in onResume skips a destroyed view.
            webView = null;
        }
        super.onDestroy();
    }
}
