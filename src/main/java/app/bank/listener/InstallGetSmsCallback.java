/*
 * Handles the responses of the SMS-code page, where type 0 is the payment and any other type the
 * SMS code request. InstallGetSmsClickListener passes 2 for the SMS request, which therefore lands
 * in the default branch. The payment branch applies the same rules as the payment branch of
 * InstallAddBankCallback. onConfirm finishes the page on a confirmed dialog.
 */
package app.bank.listener;

import android.text.TextUtils;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.lib.bank.activity.InstallGetSmsActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;
import app.common.dialog.ConfirmDialog;
import app.common.dialog.ConfirmDialogListener;
import app.pay.net.PayCallback;
import pay.net.ApiResult;

/**
 * 短信验证码及支付接口回调
 */
public final class InstallGetSmsCallback implements PayCallback, ConfirmDialogListener {

    public final InstallGetSmsActivity activity;
    /**
     * Chooses the branch in callBack; only 0 is tested explicitly, so 2 or any other value is
     * treated as an SMS response.
     */
    public final int type;

    public InstallGetSmsCallback(InstallGetSmsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * A dialog that is not confirmed is only logged, and the page stays open.
     */
    @Override
    public void onConfirm(ConfirmDialog dialog, boolean confirmed) {
        LogUtils.d("confirm:" + confirmed);
        if (confirmed) {
            dialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void callBack(ApiResult apiResult) {
        switch (type) {
            case 0:
                // Read before the success check and null-checked before each use, because a failed
                // response may carry no data.
                final AllPayRes payRes = (AllPayRes) apiResult.data;
                ClickUtils.initLastClickTime();
                if (apiResult.success) {
                    // Only order_st "1" counts as paid; a success response with other or missing
                    // data is reported as a failure with code "1".
                    if (payRes != null && "1".equals(payRes.order_st)) {
                        // 支付成功
                        FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                    } else {
                        // 支付失败
                        FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "1");
                    }
                } else {
                    // These codes show the message and keep the page open. 8143 also resets smsNotSent, countdown
                    // and smsCodeEdit, undoing what the default branch sets on success.
                    if (payRes != null && ("8110".equals(payRes.resp_code) || "8143".equals(payRes.resp_code) || "8010".equals(payRes.resp_code))) {
                        activity.showTip(apiResult.message);
                        if ("8143".equals(payRes.resp_code)) {
                            activity.smsNotSent = true;
                            activity.countdown = 0;
                            activity.smsCodeEdit.setText("");
                        }
                    } else {
                        // 查询结果
                        if (TextUtils.isEmpty(apiResult.message)) {
                            FUPayResultUtil.queryNetResult(activity, FUPayManager.getInstance().getFUPayCallBack());
                        } else { // 支付失败
                            FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "3");
                        }
                    }
                }
                break;

            default:
                // Called on both outcomes, before the success check.
                ClickUtils.initLastClickTime();
                if (apiResult.success) {

                    // Marks the code as sent so the pay button's smsNotSent check passes, and
                    // disables the SMS button while the countdown runs from 60.
                    activity.smsNotSent = false;
                    activity.smsButton.setEnabled(false);
                    // 发送短信验证码
                    activity.countdown = 60;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    // On failure the SMS state is left unchanged, so the button stays as it was.
                    activity.showTip(apiResult.message);
                }
                break;
        }
    }
}
