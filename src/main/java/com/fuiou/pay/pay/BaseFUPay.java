package com.fuiou.pay.pay;

import android.app.Activity;
import android.text.TextUtils;

import app.pay.net.PayApiClient;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.FUPayResultUtil;

/** One way to pay: its order_pay_type code and how it starts on an activity. */
public abstract class BaseFUPay {
    public interface PayResListener {
        void onPayRes(AllPayRes res);
    }

    public abstract String bankCode();

    public abstract void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack);

    /** Asks the gateway for this pay type's pay_url / pay_info (requestBankPay); a refusal or an empty answer fails the payment with code "1". */
    public void requestPayInfo(Activity activity, FUPayParamModel model, PayResListener listener) {
        PayApiClient.getInstance().requestBankPay(true, this, model, null, null, result -> {
            AllPayRes res = (AllPayRes) result.data;
            if (!result.success || res == null || (TextUtils.isEmpty(res.pay_url) && TextUtils.isEmpty(res.pay_info))) {
                FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.success ? "支付信息为空" : result.message, "1");
                return;
            }
            listener.onPayRes(res);
        });
    }
}
