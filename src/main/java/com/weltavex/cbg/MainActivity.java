/*
 * Launch screen built in code. onCreate loads the settings, points logging and the collector at
 * them, and lays out a status line with two buttons. The cashier button fills a FUPayParamModel
 * from the order settings and starts the pay with this activity as callback. The web button
 * registers a ResultCallback under a fresh id and opens the payment page with that id. Both
 * results append to the status line.
 */
package com.weltavex.cbg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.tencent.msepay.sdk.activity.WebViewActivity;

import java.util.Map;

import aegis.Aegis;
import app.common.AppConfig;
import logupload.LogUploader;
import registry.CallbackRegistry;
import registry.ResultCallback;
import webview.logging.SdkLogger;
import webview.logging.UncaughtExceptionLogger;

/**
 * Launch screen: the order from app.properties, paid at the cashier or on the web payment page; results show below.
 */
public class MainActivity extends Activity implements FUPayCallBack, app.callback.ResultCallback {
    public static UncaughtExceptionLogger crashLogger;
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every AppConfig.get below reads the settings it loads.
        AppConfig.init(this);
        SdkLogger.debugEnabled = Boolean.parseBoolean(AppConfig.get("web.debug", "false"));
        LogUploader.aid = AppConfig.get("aegis.aid", "");
        // The system property aegis.collector wins, then the app setting, then the current base
        // URL.
        Aegis.uploadConfig.baseUrl = System.getProperty("aegis.collector", AppConfig.get("aegis.collector", Aegis.uploadConfig.baseUrl));
        // The logger is static, so a recreated screen keeps the first one.
        if (crashLogger == null) {
            crashLogger = new UncaughtExceptionLogger();
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        // Shows the order id and amount from the settings, each empty when unset.
        statusView.setText(getString(R.string.launch_order, AppConfig.get("order.orderId", ""), AppConfig.get("order.orderAmt", "")));
        Button cashier = new Button(this);
        cashier.setText(R.string.launch_cashier);
        cashier.setOnClickListener(v -> startCashier());
        Button web = new Button(this);
        web.setText(R.string.launch_web);
        web.setOnClickListener(v -> openPayPage());
        layout.addView(statusView);
        layout.addView(cashier);
        layout.addView(web);
        setContentView(layout);
    }

    public void startCashier() {
        FUPayParamModel model = new FUPayParamModel();
        model.mchntCd = AppConfig.get("order.mchntCd", "");
        model.orderDate = AppConfig.get("order.orderDate", "");
        model.orderId = AppConfig.get("order.orderId", "");
        model.orderAmt = AppConfig.get("order.orderAmt", "");
        model.goodsName = AppConfig.get("order.goodsName", "");
        model.order_token = AppConfig.get("order.token", "");
        model.appScheme = AppConfig.get("order.appScheme", "");
        // The WeChat app id is set on the manager before startPay.
        FUPayManager.getInstance().setWxAppId(AppConfig.get("web.appId", ""));
        FUPayManager.getInstance().startPay(this, model, this);
    }

    public void openPayPage() {
        String appId = AppConfig.get("web.appId", "");
        // The id comes from the clock, so each opening gets its own registry entry; the same id
        // goes to the page as the callbackId extra.
        String callbackId = "pay" + System.currentTimeMillis();
        CallbackRegistry.appId = appId;
        CallbackRegistry.callbacks.put(callbackId, new ResultCallback(callbackId, this));
        startActivity(new Intent(this, WebViewActivity.class).putExtra("appId", appId)
                .putExtra("url", AppConfig.get("web.url", "debug")).putExtra("callbackId", callbackId));
    }

    @Override
    public void payResultCallBack(boolean success, String msg, String code) {
        // Appends the cashier's code and message as one new line.
        statusView.append("\n" + getString(R.string.launch_cashier) + ": " + code + " " + msg);
    }

    /**
     * A key missing from the map prints as "null".
     */
    @Override
    public void onCallBackResult(Map result) {
        // the web page's bridge answers on its own thread
        runOnUiThread(() -> statusView.append("\n" + getString(R.string.launch_web) + ": " + result.get("order_no") + " " + result.get("pay_status")));
    }
}
