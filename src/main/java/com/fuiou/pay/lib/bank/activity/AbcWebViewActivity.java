package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.view.View;

import app.bank.listener.AbcWebViewClient;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BankWebViewActivity;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.utils.ClickUtils;

/** The gateway's ABC page (extra "url"); its TOKEN link goes to the ABC app (AbcWebViewClient). */
public class AbcWebViewActivity extends BankWebViewActivity {
    // the title bar: a page error puts a black view after it
    public View titleBar;
    public final ClickUtils clickGuard = new ClickUtils();
    // a fuioupay:// answer was seen
    public boolean answerSeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = showBankPage(R.string.fuiou_abc_title, 0, new AbcWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /** The page's fuioupay:// answer ends the payment on this screen. */
    public static void returnAnswer(AbcWebViewActivity activity, String url) {
        if (AbcPayUtil.getPayResultListener() != null) {
            AbcPayUtil.getPayResultListener().payReturn(url);
        }
        activity.finish();
    }
}
