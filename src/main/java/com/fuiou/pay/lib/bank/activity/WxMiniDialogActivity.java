/*
 * Launches a WeChat mini program from a wallet wait dialog, using developerId as the user name and
 * payPath as the path from the shared pay model. If WeChat is missing or the request cannot be
 * sent, it reports failure code "1" through the app callback and closes. Otherwise walletOpened is
 * set, so WalletDialogActivity.onRestart runs one order query with Dispatcher kind 11 when the
 * user comes back.
 */
package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;

import app.bank.listener.WxMiniDialogCloseListener;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.WalletDialogActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Opens the pay mode's WeChat mini program (developerId, path payPath) and, back from it, queries the order (Dispatcher kind 11). */
public class WxMiniDialogActivity extends WalletDialogActivity {
    public WxMiniDialogActivity() {
        // 11 is the Dispatcher kind that the onRestart order query is built with.
        super(11);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait("\u5fae\u4fe1");
        findViewById(R.id.fuiou_wallet_close).setOnClickListener(new WxMiniDialogCloseListener(this, 0));
        findViewById(R.id.fuiou_wallet_cancel).setOnClickListener(new WxMiniDialogCloseListener(this, 1));
        FUPayParamModel model = FUPayManager.getInstance().getPayModel();
        IWXAPI api = WXAPIFactory.createWXAPI(this, FUPayManager.getInstance().getWxAppId(), false);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = model.developerId;
        req.path = model.payPath;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        // The || short-circuits, so sendReq is only tried once WeChat is known to be installed.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            FUPayResultUtil.fail(this, FUPayManager.getInstance().getFUPayCallBack(), getString(R.string.fuiou_app_missing, "\u5fae\u4fe1"), "1");
            finish();
            return;
        }
        // This is set only after a successful send, so only a real trip to WeChat triggers the
        // query on return.
        walletOpened = true;
    }
}
