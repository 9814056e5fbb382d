package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.bank.listener.AbcWebViewClient;
import app.bank.listener.SwitchClickListener;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.utils.ClickUtils;

/** The gateway's ABC page (extra "url"); its TOKEN link goes to the ABC app (AbcWebViewClient). */
public class AbcWebViewActivity extends BaseFuiouActivity {
    // the title bar: a page error puts a black view after it
    public View V;
    public final ClickUtils W = new ClickUtils();
    // a fuioupay:// answer was seen
    public boolean X;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_bank_web);
        V = findViewById(R.id.fuiou_bank_bar);
        ((TextView) findViewById(R.id.fuiou_title)).setText(R.string.fuiou_abc_title);
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(0, this));
        webView = findViewById(R.id.fuiou_bank_web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AbcWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        findViewById(R.id.fuiou_back).performClick();
    }

    /** The page's fuioupay:// answer ends the payment on this screen. */
    public static void a(AbcWebViewActivity activity, String url) {
        if (AbcPayUtil.getPayResultListener() != null) {
            AbcPayUtil.getPayResultListener().payReturn(url);
        }
        activity.finish();
    }
}
