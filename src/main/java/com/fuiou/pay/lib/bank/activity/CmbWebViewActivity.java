package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.view.View;

import app.bank.listener.CmbWebViewClient;
import app.common.AppConfig;
import app.event.Dispatcher;
import app.pay.net.DirectCallbackHandler;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BankWebViewActivity;
import com.fuiou.pay.pay.payimpl.cmb.CmbPayUtil;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.ClickUtils;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

import pay.net.RequestParams;

/** CMB's H5 pay page: the gateway answers it as HTML (request type 14, Dispatcher kind 10 loads it). */
public class CmbWebViewActivity extends BankWebViewActivity {
    public View titleBar;
    public final ClickUtils clickGuard = new ClickUtils();
    public boolean answerSeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar = showBankPage(R.string.fuiou_cmb_title, 2, new CmbWebViewClient(this));
        FUPayParamModel model = FUPayManager.getInstance().getPayModel();
        RequestParams params = new RequestParams();
        // The body is built field by field and only then encrypted with the merchant code and
        // order id.
        params.platform = 2;
        params.putBody(model.mchntCd, "mchnt_cd");
        params.putBody(model.orderDate, "order_date");
        params.putBody(model.orderId, "order_id");
        params.putBody("2.0.0", "ver");
        params.encryptBody(model.mchntCd, model.orderId);
        // The response is handled directly rather than parsed, since it is the page to show.
        RequestSender.send(AppConfig.getContext(), 14, params, new DirectCallbackHandler(new Dispatcher(10, this)));
    }

    /** The page's fuioupay:// answer ends the payment on this screen. */
    public static void returnAnswer(CmbWebViewActivity activity, String url) {
        // The listener may be absent; the answer is then dropped but the screen still closes.
        if (CmbPayUtil.getPayResultListener() != null) {
            CmbPayUtil.getPayResultListener().payReturn(url);
        }
        // finish runs whether or not a listener took the answer, so the page never stays after its
        // answer.
        activity.finish();
    }
}
