/*
 * Receives API results for the install verification screen, by mode. Mode 0 handles a payment
 * result and reports success, failure or a result query through FUPayResultUtil with the SDK's
 * registered pay callback. Any other mode handles an SMS request and starts the resend countdown
 * on success. Some failures are only shown as a message on the screen.
 */
package app.installui;

import android.text.TextUtils;

import app.pay.net.PayCallback;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.FUPayResultUtil;

import pay.net.ApiResult;

public final class VerifyInfoPayCallback implements PayCallback {
    public final int mode;
    public final InstallVerifyInfoActivity activity;

    public VerifyInfoPayCallback(InstallVerifyInfoActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void callBack(ApiResult result) {
        InstallVerifyInfoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                if (result.success) {
                    FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                } else {
                    AllPayRes payRes = (AllPayRes) result.data;
                    // For these three response codes the message is only shown and the flow stays
                    // on this screen; a null data object skips this check.
                    if (payRes != null && ("8110".equals(payRes.resp_code)
                            || "8143".equals(payRes.resp_code) || "8010".equals(payRes.resp_code))) {
                        activity.showMessage(result.message);
                    } else {
                        // An empty message leads to a result query instead of a failure report
                        // with no text.
                        if (TextUtils.isEmpty(result.message)) {
                            FUPayResultUtil.queryNetResult(activity, FUPayManager.getInstance().getFUPayCallBack());
                        } else {
                            FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.message, "3");
                        }
                    }
                }
                return;
            }
            default: {
                if (result.success) {
                    // sms code sent: start the resend countdown
                    activity.smsNotRequested = false;
                    // Clearing smsNotRequested lets the payment click go ahead; the button stays
                    // disabled while countdownHandler gets message 1 after 100 ms with
                    // countdownSeconds at 60.
                    activity.getSmsButton.setEnabled(false);
                    activity.countdownSeconds = 60L;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100L);
                } else {
                    activity.showMessage(result.message);
                }
                return;
            }
        }
    }
}
