package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.FUPayResultUtil;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The bank's signing and pay page. Extras: "url", "epccGwMsg" (posted to the page when set).
 * Returning from the page, or leaving it, queries the payment result.
 */
public class QuickPayWebActivity extends BaseFuiouActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_quick_pay_web);
        setBar("银行签约");
        webView = findViewById(R.id.fuiou_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the bank's page hands back to the app once the card is signed and paid (or not)
                if (url.startsWith("fuioupay://quick")) {
                    FUPayResultUtil.queryNetResult(QuickPayWebActivity.this, FUPayManager.getInstance().getFUPayCallBack());
                    return true;
                }
                return false;
            }
        });
        String url = getIntent().getStringExtra("url");
        String epccGwMsg = getIntent().getStringExtra("epccGwMsg");
        if (TextUtils.isEmpty(epccGwMsg)) {
            webView.loadUrl(url);
        } else {
            webView.postUrl(url, ("epccGwMsg=" + URLEncoder.encode(epccGwMsg, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onBackPressed() {
        FUPayResultUtil.queryNetResult(this, FUPayManager.getInstance().getFUPayCallBack());
    }
}
