/*
 * Receives result and request callbacks from the WeChat Open SDK. onCreate builds an IWXAPI for
 * the app id held in CallbackRegistry and hands it the launching intent, and later intents go
 * through the same handleIntent call. The SDK then calls onResp or onReq on this activity. onResp
 * logs the response and closes the activity, while onReq only logs.
 */
package com.tencent.msepay.sdk.activity;

import util.StringUtils;

import webview.logging.SdkLogger;

import registry.CallbackRegistry;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXCallbackActivity extends LoggingActivity implements IWXAPIEventHandler {
    public IWXAPI wxApi;

    @Override
    public final void onResp(BaseResp baseResp) {
        // This stays empty unless the response is a mini-program launch, the only type read for
        // extMsg here.
        String extMsg = "";
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            extMsg = resp.extMsg;
        }
        SdkLogger.logInfo("WXCallbackActivity", "WXCallbackActivity onResp, ",
                "type = " + baseResp.getType(), ", transaction = " + baseResp.transaction,
                ", errCode = " + baseResp.errCode, ", errStr = " + baseResp.errStr,
                StringUtils.concat(", extMsg = ", extMsg));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        wxApi = WXAPIFactory.createWXAPI(this, CallbackRegistry.appId, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // This does not call super, so neither the lifecycle log nor setIntent in LoggingActivity
        // runs. wxApi is already set because onCreate always runs before onNewIntent.
        wxApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq baseReq) {
        SdkLogger.logInfo("WXCallbackActivity", "WXCallbackActivity onReq, ",
                "type = " + baseReq.getType(), ", transaction = " + baseReq.transaction);

    }
}
