package app.bank.listener;

import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.lib.bank.activity.InstallGetSmsActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.utils.ClickUtils;

import app.pay.net.PayApiClient;

public final class InstallGetSmsClickListener implements View.OnClickListener {

    public final InstallGetSmsActivity activity;
    public final int type;

    /**
     * type 0 calls confirmGiveUp(), 1 requests the SMS code, 2 toggles agreed, 3 submits the payment, and any
     * other value opens the agreement PDF.
     */
    public InstallGetSmsClickListener(InstallGetSmsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type){
            case 0:
                activity.confirmGiveUp();
                break;

            case 1:
                // The SMS request needs agreed set and is dropped on a fast double click.
                if (!activity.agreed) {
                    activity.showTip("请先阅读协议并同意");
                } else if (!ClickUtils.isFastDoubleClick()) {
                    // 获取短信验证码
                    PayApiClient.getInstance().requestInstalment(true, activity.order, new InstallGetSmsCallback(activity, 2));
                }
                break;

            case 2:
                if (activity.agreed) {
                    activity.agreed = false;
                    activity.agreeCheck.setImageResource(2131230880); // 未勾选
                } else {
                    activity.agreed = true;
                    activity.agreeCheck.setImageResource(2131230881); // 已勾选
                }
                break;

            case 3:
                // Checks run in order: smsNotSent, then an empty code, then agreed, then a 5000 ms
                // double-click window, which is longer than the one used for the SMS request.
                if(activity.smsNotSent){
                    activity.showTip("请点击获取验证码");
                }else if (TextUtils.isEmpty(activity.smsCodeEdit.getText().toString())) {
                    activity.showTip("请输入验证码");
                } else if (!activity.agreed) {
                    activity.showTip("请先阅读协议并同意");
                } else if (!ClickUtils.isFastDoubleClick(5000)) {
                    // The entered code is stored on order before the request, which is given order.
                    activity.order.smsCode = activity.smsCodeEdit.getText().toString();
                    PayApiClient.getInstance().requestBankPay(true, new InstallPay(), activity.order.payModel, null, activity.order, new InstallGetSmsCallback(activity, 0));
                }
                break;

            default:
                PDFFileLookActivity.start(activity, "fy_install_agreement.pdf");
                break;
        }
    }
}
