/*
 * Pays through the ICBC app. The callback listener is stored statically, and the gateway's
 * pay_info is opened as a view intent. When no app handles that intent, the payment fails with
 * code "1" and nothing is started.
 */
package com.fuiou.pay.pay.payimpl.icbc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;

/** ICBC: the ICBC app takes the gateway's app URL (pay_info) and returns to IcbcPayResultActivity. */
public class IcbcBank extends BaseFUPay {
    // where the ICBC app's answer goes (IcbcPayResultActivity)
    public static AbcPayUtil.PayResultListener resultListener;

    @Override
    public String bankCode() {
        return "IcbcPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        AbcPayUtil.PayResultListener listener = new AbcPayUtil.CallBackListener(callBack);
        // Stored before the gateway request, so it is set even when the gateway refuses. A later
        // call replaces it.
        resultListener = listener;
        requestPayInfo(activity, payModel, res -> {
            Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(res.pay_info));
            if (app.resolveActivity(activity.getPackageManager()) == null) {
                listener.payFail("1", "\u672a\u5b89\u88c5\u5de5\u5546\u94f6\u884c\u5ba2\u6237\u7aef");
                return;
            }
            activity.startActivity(app);
        });
    }
}
