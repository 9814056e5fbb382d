package com.fuiou.pay.lib.bank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.bank.listener.BocWebViewClient;
import app.event.Dispatcher;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BankWebViewActivity;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.FUPayResultUtil;

/** The gateway's BOC page (extra "url"): bocpay:// links open the BOC app; coming back, fuioupay:// or back queries the order once. */
public class BocWebViewActivity extends BankWebViewActivity {
    public View titleBar;
    public final ClickUtils clickGuard = new ClickUtils();
    public boolean answerSeen;
    // the BOC app was opened: returning to this screen queries the order
    public boolean appOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = showBankPage(R.string.fuiou_boc_title, 1, new BocWebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (appOpened) {
            appOpened = false;
            queryOnce(this);
        }
    }

    /** Opens the BOC app on the page's bocpay:// URL; without the app the page stays for another way. */
    public static void openBocApp(BocWebViewActivity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            activity.showTip(activity.getString(R.string.fuiou_app_missing, "\u4e2d\u56fd\u94f6\u884c\u5ba2\u6237\u7aef"));
            return;
        }
        activity.appOpened = true;
        activity.startActivity(intent);
    }

    public static void queryOnce(BocWebViewActivity activity) {
        FUPayResultUtil.queryOnceNetResult(activity, new Dispatcher(9, activity));
    }
}
