package com.fuiou.pay.pay.payimpl.ccb;

import android.app.Activity;

import ccbpay.QueryTimer;

import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;

/** CCB: the gateway's CCB order string (pay_info) starts a CCB pay session (QueryTimer). */
public class CcbBank extends BaseFUPay {
    @Override
    public String bankCode() {
        return "CcbPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        requestPayInfo(activity, payModel, res -> QueryTimer.pay(activity, res.pay_info, callBack));
    }
}
