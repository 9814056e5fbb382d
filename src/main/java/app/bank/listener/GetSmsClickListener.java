/*
 * Handles every tap on the SMS pay page through one listener class whose constructor type picks
 * the action: give up, bind and send SMS, toggle agreement, pay with the entered code, open the
 * agreement picker, or, for any other type, request the SMS code and order page. It reads and
 * writes state held on GetSmsActivity: agreed, smsNotSent, smsCodeEdit and order. The bind and pay
 * requests report to GetSmsResultCallback with types 1 and 0, which clear smsNotSent and reset the
 * tap timer. The default request reports to QuickOrderPageCallback.
 */
package app.bank.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.lib.bank.activity.AgreePickActivity;
import com.fuiou.pay.lib.bank.activity.GetSmsActivity;
import com.fuiou.pay.pay.payimpl.QuickPay;
import com.fuiou.pay.utils.ClickUtils;

import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;
import order.BankPayOrder;

public final class GetSmsClickListener implements View.OnClickListener {
    public final GetSmsActivity activity;
    /**
     * Fixed at construction; any value other than 0 to 4 falls to the default branch.
     */
    public final int type;

    public GetSmsClickListener(GetSmsActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        GetSmsActivity activity = this.activity;
        switch (type) {
            case 0:
                activity.confirmGiveUp();
                break;
            case 1:
                // agreed gates both the bind request and the pay request. Type 2 toggles it and swaps
                // the image.
                if (!activity.agreed) {
                    activity.showTip("请先阅读协议并同意");
                    return;
                }
                // The tap timer is reset by GetSmsResultCallback when the reply arrives, so a
                // retry right after a failure is not blocked.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                PayCallback callback = new GetSmsResultCallback(activity, 1);
                // Result type 1 in GetSmsResultCallback starts the resend countdown on success.
                PayApiClient.getInstance().requestQuickBind(true, false, activity.order, callback);
                break;
            case 2:
                if (activity.agreed) {
                    activity.agreed = false;
                    // Each state has its own check image, so the image always matches agreed.
                    activity.agreeCheck.setImageResource(2131230880);
                } else {
                    activity.agreed = true;
                    activity.agreeCheck.setImageResource(2131230881);
                }
                break;
            case 3:
                // Checks run in this order: smsNotSent, empty code, agreed, then a 5000 ms tap window. The
                // first failing check shows its message and returns, so no request is sent.
                if (activity.smsNotSent) {
                    activity.showTip("请点击获取验证码");
                    return;
                }
                String smsCode = activity.smsCodeEdit.getText().toString();
                if (TextUtils.isEmpty(smsCode)) {
                    activity.showTip("请输入验证码");
                    return;
                }
                if (!activity.agreed) {
                    activity.showTip("请先阅读协议并同意");
                    return;
                }
                if (ClickUtils.isFastDoubleClick(5000)) {
                    return;
                }
                // The code is stored on activity.order because that same object is passed to
                // requestBankPay.
                activity.order.smsCode = smsCode;
                PayCallback callback1 = new GetSmsResultCallback(activity, 0);
                // The order goes in the fourth argument with null in the fifth; callback type 0
                // handles the final pay result.
                PayApiClient.getInstance().requestBankPay(true, new QuickPay(), activity.order.paramModel, activity.order, null, callback1);
                break;
            case 4:
                BankPayOrder order = activity.order;
                // Empty strings are sent when order or its quickBinRes is null, so the extras are
                // never null.
                String bankName = "";
                String bankCode = "";
                if (order != null && order.quickBinRes != null) {
                    bankCode = activity.order.quickBinRes.ins_cd;
                    bankName = activity.order.quickBinRes.card_nm;
                }
                Intent intent = new Intent(activity, AgreePickActivity.class);
                intent.putExtra("insCd", bankCode);
                intent.putExtra("bankName", bankName);
                activity.startActivity(intent);
                break;
            default:
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The callback keeps this listener to reach its activity for navigation or an
                // error tip.
                PayApiClient.getInstance().requestSmsCode(activity.order, new QuickOrderPageCallback(this));
                break;
        }
    }
}
