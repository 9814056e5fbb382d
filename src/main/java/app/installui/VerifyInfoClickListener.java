/*
 * Handles the clicks on the install verification screen, choosing the action by mode. Mode 0
 * requests an SMS code once the input check passes, with a mode 1 callback that starts the resend
 * countdown. Mode 1 opens the keyboard on the code field. Mode 2 submits payment with a mode 0
 * callback, and mode 3 toggles the agreement checkbox. Any other mode opens the agreement document
 * at agreementUrl.
 */
package app.installui;

import android.view.View;

import app.pay.net.PayApiClient;

import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.utils.ActivityManager;

public final class VerifyInfoClickListener implements View.OnClickListener {
    public final int mode;
    public final InstallVerifyInfoActivity activity;

    public VerifyInfoClickListener(InstallVerifyInfoActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        InstallVerifyInfoActivity activity = this.activity;
        switch (mode) {
            case 0: {
                // No request is sent unless checkInput(false, true) returns true.
                if (activity.checkInput(false, true)) {
                    VerifyInfoPayCallback callBakc = new VerifyInfoPayCallback(activity, 1);
                    PayApiClient.getInstance().requestInstalment(false, activity.installOrder, callBakc);
                }
                return;
            }
            case 1: {
                ActivityManager.getInstance().showSoftKeyBoard(activity.smsCodeEdit, activity);
                return;
            }
            case 2: {
                // Payment needs a code to have been requested, and the SMS callback clears
                // smsNotRequested on success; each failed check shows a prompt and sends nothing.
                if (activity.smsNotRequested) {
                    activity.showMessage("请点击获取验证码");
                    return;
                }
                if (!activity.agreementChecked) {
                    activity.showMessage("请先同意《支付服务协议》");
                    return;
                }
                // The keyboard is hidden only after both checks pass, just before the request.
                ActivityManager.getInstance().hideSoftKeyBoard(activity.smsCodeEdit, activity);
                PayApiClient.getInstance().requestBankPay(
                        false,
                        new InstallPay(),
                        activity.installOrder.payModel,
                        null,
                        activity.installOrder,
                        new VerifyInfoPayCallback(activity, 0)
                );
                return;
            }
            case 3: {
                // toggle the agreement check box image
                if (activity.agreementChecked) {
                    // Flag and image change together, so the box that is drawn matches the
                    // agreementChecked value tested before payment.
                    activity.agreementChecked = false;
                    activity.agreementCheckImage.setImageResource(2131230915);
                } else {
                    activity.agreementChecked = true;
                    activity.agreementCheckImage.setImageResource(2131230914);
                }
                return;
            }
            default: {
                PDFFileLookActivity.start(activity, activity.agreementUrl);
                return;
            }
        }
    }
}
