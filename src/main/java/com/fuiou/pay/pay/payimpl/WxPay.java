/*
 * Pays through WeChat. It stores a result listener statically, asks the gateway for pay info,
 * turns the pay_info JSON into a PayReq, and sends that through the WeChat SDK. A parse error, a
 * missing WeChat app or a refused send reports code "1" through the listener. A gateway refusal is
 * reported by requestPayInfo instead.
 */
package com.fuiou.pay.pay.payimpl;

import android.app.Activity;

import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/** WeChat Pay: the gateway's PayReq fields (pay_info JSON) go to WeChat, which answers WXPayEntryActivity. */
public class WxPay extends BaseFUPay {
    // where WeChat's answer goes (WXPayEntryActivity)
    public static AbcPayUtil.PayResultListener resultListener;

    @Override
    public String bankCode() {
        return "WxPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        AbcPayUtil.PayResultListener listener = new AbcPayUtil.CallBackListener(callBack);
        // Replaced on every pay call, so only the latest payment's callback receives WeChat's
        // answer.
        resultListener = listener;
        requestPayInfo(activity, payModel, res -> {
            PayReq req = new PayReq();
            // getString throws when a key is missing, so one absent field or text that is not JSON
            // aborts before WeChat is contacted.
            try {
                JSONObject json = new JSONObject(res.pay_info);
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.packageValue = json.getString("package");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.sign = json.getString("sign");
            } catch (Exception e) {
                listener.payFail("1", "\u652f\u4ed8\u4fe1\u606f\u9519\u8bef");
                return;
            }
            // The app id comes from the gateway's JSON, not from FUPayManager's wxAppId.
            IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId, false);
            api.registerApp(req.appId);
            // sendReq runs only when WeChat is installed. A false from either call fails the
            // payment.
            if (!api.isWXAppInstalled() || !api.sendReq(req)) {
                listener.payFail("1", "\u672a\u5b89\u88c5\u5fae\u4fe1");
            }
        });
    }
}
