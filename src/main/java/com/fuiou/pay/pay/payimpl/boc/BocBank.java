package com.fuiou.pay.pay.payimpl.boc;

import android.app.Activity;
import android.content.Intent;

import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;

/** BOC: the gateway's bank page opens in BocWebViewActivity; its bocpay:// links go to the BOC app. */
public class BocBank extends BaseFUPay {
    @Override
    public String bankCode() {
        return "BocPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        requestPayInfo(activity, payModel, res ->
                activity.startActivity(new Intent(activity, BocWebViewActivity.class).putExtra("url", res.pay_url)));
    }
}
