/*
 * Turns API replies into page actions for GetSmsActivity, with type chosen by the caller: 0 for
 * the pay result, 1 for the bind/SMS request, and any other value for a card lookup. Types 0 and 1
 * reset ClickUtils' last tap time, so a tap window opened by GetSmsClickListener does not block
 * the next try. Pay outcomes are passed to FUPayResultUtil with the callback registered on
 * FUPayManager. The class also serves as a confirm-dialog listener that closes the activity when
 * the user confirms.
 */
package app.bank.listener;

import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.lib.bank.activity.GetSmsActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;

import app.common.dialog.ConfirmDialog;
import app.common.dialog.ConfirmDialogListener;
import app.pay.net.PayCallback;
import pay.net.ApiResult;
import app.bank.BankUtils;

public final class GetSmsResultCallback implements PayCallback, ConfirmDialogListener {
    public final GetSmsActivity activity;
    public final int type;

    public GetSmsResultCallback(GetSmsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog, boolean confirm) {
        LogUtils.d("confirm:" + confirm);
        // A false confirm leaves both the dialog and the page open.
        if (confirm) {
            dialog.dismiss();
            activity.finish();
        }
    }

    @Override
    public void callBack(ApiResult result) {
        GetSmsActivity activity = this.activity;
        switch (type) {
            case 0: {
                // The cast happens before success is checked; a null data value is handled by the
                // null checks below.
                AllPayRes allPayRes = (AllPayRes) result.data;
                ClickUtils.initLastClickTime();
                if (result.success) {
                    // "1".equals is false for a null order_st; a success reply with any other
                    // status is reported as a failure with code "1".
                    if (allPayRes != null && "1".equals(allPayRes.order_st)) {
                        FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                    } else {
                        FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.message, "1");
                    }
                } else {
                    // These three response codes keep the user on the page with a tip, so the code
                    // can be re-entered. Other failures end the flow.
                    if (allPayRes != null && ("8110".equals(allPayRes.resp_code) || "8143".equals(allPayRes.resp_code) || "8010".equals(allPayRes.resp_code))) {
                        activity.showTip(result.message);
                    } else {
                        if (TextUtils.isEmpty(result.message)) {
                            // With no message the outcome is unknown, so the result is queried
                            // from the server instead of being reported as failed with code "3".
                            FUPayResultUtil.queryNetResult(activity, FUPayManager.getInstance().getFUPayCallBack());
                        } else {
                            FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.message, "3");
                        }
                    }
                }
                break;
            }
            case 1:
                ClickUtils.initLastClickTime();
                if (result.success) {
                    // Clearing smsNotSent lets the pay click (listener type 3) proceed past its first
                    // check.
                    activity.smsNotSent = false;
                    activity.smsButton.setEnabled(false);
                    // countdown is set before the message is posted, so the handler reads 60 when
                    // the message arrives 100 ms later.
                    activity.countdown = 60L;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    activity.showTip(result.message);
                }
                break;
            default:
                // cmbNotice is hidden first and shown again only for a debit card of 080308.
                activity.cmbNotice.setVisibility(View.GONE);
                if (result.success) {
                    AllQuickBinRes allQuickBinRes = (AllQuickBinRes) result.data;
                    // Credit cards and null data never show the notice, and a failed lookup leaves
                    // it hidden.
                    if (allQuickBinRes != null && !allQuickBinRes.isCreditCard()) {
                        String s = BankUtils.getBankCodePrefix(allQuickBinRes.ins_cd);
                        if ("080308".equals(s)) {
                            activity.cmbNotice.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }
}
