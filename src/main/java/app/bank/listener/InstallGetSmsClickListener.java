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
     * type 0 calls c(), 1 requests the SMS code, 2 toggles p0, 3 submits the payment, and any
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
                activity.c();
                break;

            case 1:
                // The SMS request needs p0 set and is dropped on a fast double click.
                if (!activity.p0) {
                    activity.b("请先阅读协议并同意");
                } else if (!ClickUtils.isFastDoubleClick()) {
                    // 获取短信验证码
                    PayApiClient.getInstance().requestInstalment(true, activity.X, new InstallGetSmsCallback(activity, 2));
                }
                break;

            case 2:
                if (activity.p0) {
                    activity.p0 = false;
                    activity.Z.setImageResource(2131230880); // 未勾选
                } else {
                    activity.p0 = true;
                    activity.Z.setImageResource(2131230881); // 已勾选
                }
                break;

            case 3:
                // Checks run in order: o0, then an empty code, then p0, then a 5000 ms
                // double-click window, which is longer than the one used for the SMS request.
                if(activity.o0){
                    activity.b("请点击获取验证码");
                }else if (TextUtils.isEmpty(activity.d0.getText().toString())) {
                    activity.b("请输入验证码");
                } else if (!activity.p0) {
                    activity.b("请先阅读协议并同意");
                } else if (!ClickUtils.isFastDoubleClick(5000)) {
                    // The entered code is stored on X before the request, which is given X.
                    activity.X.smsCode = activity.d0.getText().toString();
                    PayApiClient.getInstance().requestBankPay(true, new InstallPay(), activity.X.payModel, null, activity.X, new InstallGetSmsCallback(activity, 0));
                }
                break;

            default:
                PDFFileLookActivity.start(activity, "fy_install_agreement.pdf");
                break;
        }
    }
}
