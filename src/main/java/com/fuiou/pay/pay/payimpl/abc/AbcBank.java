package com.fuiou.pay.pay.payimpl.abc;

import android.app.Activity;
import android.content.Intent;

import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;

/** ABC: the gateway's bank page opens in AbcWebViewActivity, which hands its token to the ABC app. */
public class AbcBank extends BaseFUPay {
    @Override
    public String bankCode() {
        return "AbcPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        requestPayInfo(activity, payModel, res -> {
            AbcPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
            activity.startActivity(new Intent(activity, AbcWebViewActivity.class).putExtra("url", res.pay_url));
        });
    }
}
