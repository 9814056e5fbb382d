package app.bankcard;

import pay.net.RequestParams;

import android.view.View;

import app.pay.net.PayResultHandler;
import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;

import app.common.AppConfig;
import order.BankPayOrder;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;
import com.fuiou.pay.pay.payimpl.QuickPay;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.ActivityManager;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

/**
 * 签约信息确定Activity中的方法
 */
public final class VerifyInfoClickListener implements View.OnClickListener {

    public final int action;
    public final VerifyInfoActivity activity;

    public VerifyInfoClickListener(VerifyInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Actions: 0 sends the bind request, 1 shows the keyboard for smsCodeEdit, 2 submits payment, 3 toggles
     * agreed and its image, 4 opens paymentAgreementFile, and any other action opens bankAgreementFile.
     */
    @Override
    public final void onClick(View v) {
        final VerifyInfoActivity activity = this.activity;
        switch (action) {
            case 0:
                // Nothing is sent unless checkInputs(false, true) returns true.
                if (activity.checkInputs(false, true)) {
                    PayCallback payCallback = new PayResultCallback(activity, 1);
                    // When smsNotSent is true the request is built here and sent through RequestSender.send. Otherwise
                    // requestQuickBind is used. Both paths report to PayResultCallback action 1.
                    if (activity.smsNotSent) {
                        PayApiClient client = PayApiClient.getInstance();
                        BankPayOrder order = activity.order;
                        FUPayParamModel model = order.paramModel;
                        // With a null paramModel no request is sent, so the callback never runs.
                        if (model != null) {
                            RequestParams params = new RequestParams();
                            params.add(model.mchntCd, "mchnt_cd");
                            params.add(model.orderDate, "order_date");
                            params.add(model.orderId, "order_id");
                            params.add(order.cardNo, "card_no");
                            params.add(order.mobileNo, "mobile_no");
                            params.add(order.userName, "user_name");
                            // params.add takes the value first and the key second. cert_type is
                            // always "0" and ver is always "1.0.0".
                            params.add("0", "cert_type");
                            params.add(order.certNo, "cert_no");
                            params.add(AppConfig.getCreditCvnDate(), "credit_cvndate");
                            params.add("1.0.0", "ver");
                            params.putOrderInfo(model.mchntCd, model.orderId);
                            RequestSender.send(AppConfig.getServerUrl(), 4, params, new PayResultHandler(client, payCallback, 1));
                        }
                    } else {
                        PayApiClient.getInstance().requestQuickBind(false, true, activity.order, payCallback);
                    }
                }
                break;
            case 1:
                ActivityManager.getInstance().showSoftKeyBoard(activity.smsCodeEdit, activity);
                break;
            case 2:
                // The smsNotSent check comes first, so only one message shows at a time. Payment goes
                // ahead only when smsNotSent is false and agreed is true.
                if (activity.smsNotSent) {
                    activity.showTip("请点击获取验证码");
                } else if (!activity.agreed) {
                    activity.showTip("请先同意《支付服务协议》");
                } else {
                    ActivityManager.getInstance().hideSoftKeyBoard(activity.smsCodeEdit, activity);
                    PayApiClient.getInstance().requestBankPay(false, new QuickPay(), activity.order.paramModel, activity.order, null, new PayResultCallback(activity, 0));
                }
                break;
            case 3:
                if (activity.agreed) {
                    activity.agreed = false;
                    // The image is updated in both branches so it always matches agreed.
                    activity.agreeCheck.setImageResource(R.drawable.fuiou_checkbox_uncheck);
                } else {
                    activity.agreed = true;
                    activity.agreeCheck.setImageResource(R.drawable.fuiou_checkbox_check);
                }
                break;
            case 4:
                PDFFileLookActivity.start(activity, activity.paymentAgreementFile);
                break;
            default:
                PDFFileLookActivity.start(activity, activity.bankAgreementFile);
                break;
        }
    }
}
