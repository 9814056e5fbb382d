package app.bank.listener;

import android.view.View;

import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.ToastUtils;

import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;

/**
 * One listener class for the instalment bind page; type selects the action. agreed, toggled by type 4,
 * must be true before either request is sent.
 */
public final class InstallAddBankClickListener implements View.OnClickListener {
    public final InstallAddBankActivity activity;
    public final int type;

    public InstallAddBankClickListener(InstallAddBankActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        InstallAddBankActivity activity = this.activity;
        switch (type) {
            case 1:
                activity.confirmGiveUp();
                break;
            case 2:
                activity.showFieldTip(true);
                break;
            case 3:
                activity.showFieldTip(false);
                break;
            case 4:
                activity.agreed = !activity.agreed;
                activity.agreeCheck.setImageResource(activity.agreed ? 2131230881 : 2131230859);
                break;
            case 5:
                // InstallAddBankActivity.checkInputs must return true first. Only then are agreed and the 5000
                // ms tap window checked.
                boolean readyToPay = InstallAddBankActivity.checkInputs(activity, true);
                if (readyToPay) {
                    if (!activity.agreed) {
                        ToastUtils.showToast("请先阅读协议并同意");
                        return;
                    }
                    if (ClickUtils.isFastDoubleClick(5000)) {
                        return;
                    }
                    PayCallback resultCallback1 = new InstallAddBankCallback(activity, 4);
                    // Unlike the quick-pay call, the fourth argument is null and order goes in the
                    // fifth. The callback uses type 4.
                    PayApiClient.getInstance().requestBankPay(true, new InstallPay(), activity.order.payModel, null, activity.order, resultCallback1);
                }
                break;
            case 0: {
                PDFFileLookActivity.start(activity, "fy_install_agreement.pdf");
                break;
            }
            default:
                // Here a false agreed only shows a toast. The request uses the default tap window and
                // callback type 2.
                boolean readyForSms = InstallAddBankActivity.checkInputs(activity, false);
                if (readyForSms) {
                    if (!activity.agreed) {
                        ToastUtils.showToast("请先阅读协议并同意");
                    } else {
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        PayCallback resultCallback = new InstallAddBankCallback(activity, 2);
                        PayApiClient.getInstance().requestInstalment(true, activity.order, resultCallback);
                    }
                }
                break;
        }
    }
}
