package com.fuiou.pay.pay.payimpl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;

/** WeiQiFu: the gateway's cashier URL (pay_url) opens in the app or browser that takes it (which returns to the wqf_scheme, WeiQiFuPayResultActivity). */
public class WeiQiFuPay extends BaseFUPay {
    // where the wqf_scheme return goes (WeiQiFuPayResultActivity)
    public static AbcPayUtil.PayResultListener resultListener;

    @Override
    public String bankCode() {
        return "WeiQiFuPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        AbcPayUtil.PayResultListener listener = new AbcPayUtil.CallBackListener(callBack);
        resultListener = listener;
        requestPayInfo(activity, payModel, res -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(res.pay_url));
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                listener.payFail("1", "\u65e0\u6cd5\u6253\u5f00\u5fae\u4f01\u4ed8");
                return;
            }
            activity.startActivity(intent);
        });
    }
}
