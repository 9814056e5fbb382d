/*
 * Hosts the payment web page and links it to the WeChat Open SDK. When both appId and url arrive
 * in the intent, onCreate registers with the SDK, listens for its refresh broadcast, sets up the
 * WebView with a MicroPayBridge exposed as "ReactNativeWebView", and loads the page. Otherwise it
 * opens the app's launch activity and closes itself. callJsMethod answers the page, resume and
 * pause send a custom visibility event, and onDestroy releases the WebView, the SDK registration
 * and the receiver.
 */
package com.tencent.msepay.sdk.activity;

import compat.ReceiverCompat;

import web.PayWebViewClient;
import web.WxRefreshReceiver;

import webview.logging.LoggingChromeClient;
import webview.logging.SdkLogger;

import app.task.CallbackTask;
import app.webbridge.MicroPayBridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.ActivityStarter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.tencent.msepay.sdk.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebViewActivity extends LoggingActivity implements View.OnClickListener {
    public String appId;
    public String url;
    public String callbackId;
    public Bitmap navigationIcon;
    public String navigationBackground;
    public IWXAPI wxApi;
    public WebView webView;
    public ImageButton backButton; // 返回按鈕
    public FrameLayout rootLayout;
    public WxRefreshReceiver receiver;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wv_layout);
        // Any exception during setup is logged here, including an unparsable navigationBackground
        // in Color.parseColor. The activity then stays open with only the steps that had already
        // completed.
        try {
            appId = getIntent().getStringExtra("appId");
            url = getIntent().getStringExtra("url");
            callbackId = getIntent().getStringExtra("callbackId");
            navigationIcon = getIntent().getParcelableExtra("navigationIcon");
            navigationBackground = getIntent().getStringExtra("navigationBackground");
            // Both extras are required; callbackId, the icon and the background may be absent.
            if (appId != null && url != null) {
                // This runs before any view lookup, so the receiver is registered even if a later
                // step throws, and onDestroy still removes it.
                registerWx();
                webView = findViewById(R.id.wv);
                backButton = findViewById(R.id.navigation_back_button);
                rootLayout = findViewById(R.id.wv_root_layout);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setTextZoom(100);
                webView.addJavascriptInterface(new MicroPayBridge(this, this.wxApi), "ReactNativeWebView");
                webView.setWebChromeClient(new LoggingChromeClient());
                webView.setWebViewClient(new PayWebViewClient(this));
                // 设置沉浸式
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.WHITE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                if (navigationIcon != null) {
                    backButton.setImageBitmap(navigationIcon);
                }
                if (navigationBackground != null) {
                    backButton.setBackgroundColor(Color.parseColor(navigationBackground));
                    rootLayout.setBackgroundColor(Color.parseColor(navigationBackground));
                }
                backButton.setOnClickListener(this);
                loadPage();
            } else {
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                    ActivityStarter.startActivity(this, intent);
                } catch (Exception e) {
                    SdkLogger.logException("e", e, "startMainActivity");
                }
                // This is reached even when starting the launch activity fails, because that
                // attempt has its own catch.
                finish();
            }
        } catch (Exception e) {
            SdkLogger.logException("WebViewActivity", e, "WebViewActivity onCreate");
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.navigation_back_button) {
            finish();
        }
    }

    /**
     * Loads url directly, except for the literal value "debug". That value turns on remote
     * debugging for every WebView in the process and shows the bundled asset mse-test.html
     * instead. url is non-null here because onCreate checks it before calling.
     */
    public final void loadPage() {
        SdkLogger.logInfo("WebViewActivity", "loadUrl, url = " + this.url);
        if (!url.equals("debug")) {
            webView.loadUrl(url);
        } else {
            WebView.setWebContentsDebuggingEnabled(true);
            String htmlData = ""; // html数据格式的字符串
            try {
                // 获得assets目录下mse-test.html对应的输入流
                 InputStream in = getAssets().open("mse-test.html");
                 ByteArrayOutputStream out = new ByteArrayOutputStream();
                 // Copies the asset in 1024-byte chunks until read returns -1. All bytes are then
                 // decoded as UTF-8 in one step, so multi-byte characters split across chunks stay
                 // intact.
                 byte[] buffer = new byte[1024];
                 int len;
                 try {
                     while ((len = in.read(buffer)) != -1) {
                         out.write(buffer, 0, len);
                     }
                     htmlData = out.toString("UTF-8");
                 } catch (IOException e) {
                     SdkLogger.logException("WebViewActivity", e, "readFromStream");
                     // A read failure leaves htmlData null. If open itself throws, htmlData keeps
                     // its initial value and the outer catch logs the error.
                     htmlData = null;
                 } finally {
                     in.close();
                 }
            } catch (Exception e) {
                SdkLogger.logException("WebViewActivity", e, "getHtmlData");
            }
            webView.loadData(htmlData, "text/html; charset=UTF-8", null);
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public final void registerWx() {
        SdkLogger.logDebug("WebViewActivity", "regToWx, appId = " + appId);
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        // wxApi is stored so that the bridge built in onCreate and the unregisterApp call in
        // onDestroy use this same instance.
        wxApi.registerApp(appId);
        receiver = new WxRefreshReceiver(0, this);
        // On API 33 (TIRAMISU) and later, registration goes through ReceiverCompat; older versions
        // use the plain registerReceiver call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(this, receiver,
                    new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        } else {
            this.registerReceiver(receiver,
                    new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
        }
    }

    /**
     * Queues a CallbackTask on the WebView's message queue, so the JavaScript callback runs on the
     * UI thread even when callJsMethod is called from another thread. Calls after onDestroy are
     * dropped because webView is null by then.
     */
    public final void callJsMethod(String callbackName, String response) {
        SdkLogger.logInfo("WebViewActivity", "callJSMethod, method = " + callbackName + ", params = " + response);
        if (webView != null) {
            webView.post(new CallbackTask(this, callbackName, response));
        }
    }

    @Override public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only stores the intent; the page and appId read in onCreate are not reloaded.
        setIntent(intent);
    }

    @Override public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
            webView.onResume();
            // Dispatches a custom 'pagevisibilitychange' DOM event with hidden=false so the page
            // can react to returning to the foreground.
            webView.evaluateJavascript("var event=new Event('pagevisibilitychange');event.hidden=false;document.dispatchEvent(event);", null);
        }
    }

    @Override public final void onPause() {
        if (webView != null) {
            // The page is told hidden=true before the base pause runs.
            webView.evaluateJavascript("var event=new Event('pagevisibilitychange');event.hidden=true;document.dispatchEvent(event);", null);
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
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
            webView = null;
        }
        if (wxApi != null) {
            // Undoes registerApp from registerWx. wxApi is null when onCreate took the
            // launch-activity path or failed before registerWx.
            wxApi.unregisterApp();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
