/*
 * Handles request results for VerifyInfoActivity. Action 0 handles the payment request from
 * VerifyInfoClickListener action 2. Any other action handles the request from
 * VerifyInfoClickListener action 0, which unlocks payment on success.
 */
package app.bankcard;

import pay.net.ApiResult;

import android.text.TextUtils;

import app.pay.net.PayCallback;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.FUPayResultUtil;

/**
 * 签约信息确定Activity中的callback
 */
public final class PayResultCallback implements PayCallback {

    public final int action;
    public final VerifyInfoActivity activity;

    public PayResultCallback(VerifyInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void callBack(ApiResult apiResult) {
        VerifyInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                if (apiResult.success) {
                    // On success, the result is reported through the callback held by
                    // FUPayManager.
                    FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                } else {
                    // data may be null or lack a matching code, which falls through to the else
                    // branch.
                    AllPayRes res = (AllPayRes) apiResult.data;
                    // These three response codes only show a tip, so the user stays on the screen
                    // and can try again instead of receiving a final result.
                    if (res != null &&
                            ("8110".equals(res.resp_code)
                                    || "8143".equals(res.resp_code)
                                    || "8010".equals(res.resp_code))) {
                        activity.showTip(apiResult.message);
                    } else {
                        // With an empty message the outcome is looked up through queryNetResult.
                        // Otherwise it is reported as a failure with that message and "3".
                        if (TextUtils.isEmpty(apiResult.message)) {
                            FUPayResultUtil.queryNetResult(activity, FUPayManager.getInstance().getFUPayCallBack());
                        } else {
                            FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "3");
                        }
                    }
                }
                break;
            default:
                if (apiResult.success) {
                    // Clearing smsNotSent lets the payment action proceed. smsButton is disabled, countdown is set to
                    // 180, and message 1 is posted after 100 ms.
                    activity.smsNotSent = false;
                    activity.smsButton.setEnabled(false);
                    activity.countdown = 180L;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100L);
                } else {
                    // On failure smsNotSent stays as it was, so VerifyInfoClickListener action 2
                    // still refuses to pay while it is true.
                    activity.showTip(apiResult.message);
                }
                break;
        }
    }
}
