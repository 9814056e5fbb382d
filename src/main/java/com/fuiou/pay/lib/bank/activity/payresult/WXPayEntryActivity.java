/*
 * Receives WeChat's answers through the WeChat open SDK. handleIntent routes the launching intent,
 * and any later one delivered through onNewIntent, to onReq or onResp. Only pay responses are
 * turned into calls on WxPay.resultListener. Every request or response ends by closing the screen.
 */
package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.pay.payimpl.WxPay;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers here (the app's wxapi.WXPayEntryActivity / WXEntryActivity): a payment's errCode 0 is
 * paid, -2 cancelled, anything else failed. A mini program's answer only closes: its dialog queries the order.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, FUPayManager.getInstance().getWxAppId(), false);
        // If the intent is not a WeChat message, no callback will follow, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        AbcPayUtil.PayResultListener listener = WxPay.resultListener;
        // Responses of any other type, such as a mini program launch, and responses with no
        // listener set, only close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && listener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                listener.paySuccess("\u652f\u4ed8\u6210\u529f");
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                // A cancel is reported as code "2", with the description FUPayResultUtil gives for
                // "2".
                listener.payFail("2", FUPayResultUtil.getErrorDes("2"));
            } else {
                // Every other error code becomes "1", carrying WeChat's errStr when there is one.
                listener.payFail("1", resp.errStr != null ? resp.errStr : "\u652f\u4ed8\u5931\u8d25");
            }
        }
        finish();
    }
}
