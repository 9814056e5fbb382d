package com.fuiou.pay.lib.bank.activity.base;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.bank.listener.SwitchClickListener;

import com.fuiou.pay.lib.R;

/** A bank's pay page: a title bar whose back button (and the back key) runs a SwitchClickListener mode, and the page. */
public abstract class BankWebViewActivity extends BaseFuiouActivity {
    public WebView webView;

    /** Lays the screen out and returns the title bar. */
    protected View showBankPage(int title, int backMode, WebViewClient client) {
        setContentView(R.layout.fuiou_activity_bank_web);
        ((TextView) findViewById(R.id.fuiou_title)).setText(title);
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(backMode, this));
        webView = findViewById(R.id.fuiou_bank_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        return findViewById(R.id.fuiou_bank_bar);
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.fuiou_back).performClick();
    }
}
