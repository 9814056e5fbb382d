/*
 * Pays through CMB. After the gateway answers, the callback is stored in CmbPayUtil. pay_info is
 * then opened as a URL if some installed app handles it; otherwise CmbWebViewActivity opens.
 */
package com.fuiou.pay.pay.payimpl.cmb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;

/** CMB: the CMB app takes the gateway's app URL (pay_info) when it is installed, else the H5 page in CmbWebViewActivity. */
public class CmbBank extends BaseFUPay {
    @Override
    public String bankCode() {
        return "CmbPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        requestPayInfo(activity, payModel, res -> {
            // Set before either branch, so the app path and the H5 path report to the same
            // listener.
            CmbPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
            if (!TextUtils.isEmpty(res.pay_info)) {
                Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse(res.pay_info));
                if (app.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(app);
                    return;
                }
            }
            // Reached when pay_info is empty or no app resolves it. No extra is passed here.
            activity.startActivity(new Intent(activity, CmbWebViewActivity.class));
        });
    }
}
