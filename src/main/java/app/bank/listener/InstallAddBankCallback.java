/*
 * Handles the responses of the add-card page's network calls, and type picks which response is
 * being handled: 0 is the card-number lookup, 1 the bind-info query, 2 the SMS code request, and
 * any other value the payment. A successful lookup checks the card against the order's preset bank
 * and rejects non-credit cards. It then fills the bank display and order fields, and sends the
 * bind-info query with a new type-1 instance, whose result prefills the name and ID fields. Type 2
 * starts the SMS countdown state on the activity. The payment branch ends the flow through
 * FUPayResultUtil or keeps the page open for retry. onConfirm closes the page when a dialog is
 * confirmed.
 */
package app.bank.listener;

import android.text.TextUtils;

import app.bank.BankUtils;
import app.common.AppConfig;
import app.common.dialog.ConfirmDialog;
import app.common.dialog.ConfirmDialogListener;
import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;
import app.pay.net.PayResultHandler;
import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;
import com.google.crypto.tink.shaded.protobuf.RequestSender;
import pay.net.ApiResult;
import pay.net.RequestParams;

/**
 * 绑卡接口回调
 */
public final class InstallAddBankCallback implements PayCallback, ConfirmDialogListener {

    /**
     * Shared page state that every branch reads or writes: order, the edit fields, and smsNotSent,
     * countdown and countdownHandler.
     */
    public final InstallAddBankActivity activity;
    /**
     * Fixed per instance, so each request needs its own instance built with the type of its
     * response.
     */
    public final int type;

    public InstallAddBankCallback(InstallAddBankActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    /**
     * Only a confirmed dialog is dismissed and the page finished; an unconfirmed one is only
     * logged and stays open.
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
        // Each branch casts apiResult.data to the model of its own request, so a type that does
        // not match the request it was passed to fails on the cast.
        switch (type) {
            case 0:
                if (apiResult.success) {
                    final AllQuickBinRes res = (AllQuickBinRes) apiResult.data;
                    if (res != null) {

                        // The check compares BankUtils.getBankCodePrefix of both codes, not the
                        // full codes, and is skipped when no bank is preset.
                        if (!TextUtils.isEmpty(activity.order.payModel.bankCd)) {//判断银行卡是否是该银行
                            if (!BankUtils.getBankCodePrefix(res.ins_cd).equals(BankUtils.getBankCodePrefix(activity.order.payModel.bankCd))) {
                                activity.showTip("该卡号不属于" + activity.order.payModel.bankName + ",请重新输入");
                                // Clearing the field and returning skips the order update and the
                                // bind-info query, so a rejected card leaves order.insCd and
                                // cardName as they were.
                                activity.cardNoEdit.setText("");
                                return;
                            }
                        }
                        // Runs whether or not a bank was preset, and only after the bank check has
                        // passed.
                        if (!res.isCreditCard()) {
                            activity.showTip("不支持借记卡");
                            activity.cardNoEdit.setText("");
                            return;
                        }

                        // With a preset bank the page keeps the preset bank's name and images
                        // instead of the looked-up ones.
                        if (TextUtils.isEmpty(activity.order.payModel.bankCd)) {// 未指定银行时显示卡号查询到的银行
                            activity.bankNameText.setText(res.card_nm);
                            activity.bankIcon.setImageResource(BankUtils.getBankIconRes(res.ins_cd));
                            activity.bankLogo.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(res.ins_cd)));
                        }
                        // Written only after both checks pass, so these fields only hold a card
                        // that was accepted.
                        activity.order.insCd = res.ins_cd;
                        activity.order.cardName = res.card_nm;

                        // 查询该卡的绑定信息
                        PayApiClient client = PayApiClient.getInstance();
                        // A separate type-1 instance makes the bind-info response land in case 1.
                        InstallAddBankCallback callback = new InstallAddBankCallback(activity, 1);
                        FUPayParamModel model = activity.order.payModel;
                        if (model != null) {
                            // put takes the value first and the key second; ver is fixed at
                            // "2.0.0", and sign is called only after all five entries are in.
                            RequestParams params = new RequestParams();
                            params.put(model.mchntCd, "mchnt_cd");
                            params.put(model.orderDate, "order_date");
                            params.put(model.orderId, "order_id");
                            params.put(activity.order.cardNo, "card_no");
                            params.put("2.0.0", "ver");
                            params.sign(model.mchntCd, model.orderId);
                            // Request 15 is sent, and PayResultHandler delivers the response to
                            // the type-1 callback.
                            RequestSender.send(AppConfig.getInstance(), 15, params, new PayResultHandler(client, callback, 0));
                        }
                    } else {
                        // A success response with no data shows a string resource and sends no
                        // bind-info query.
                        activity.showTip(activity.getString(2131624176));
                    }
                } else {
                    activity.showTip(apiResult.message);
                }
                break;

            case 1:
                if (apiResult.success) {
                    final AllQuickBindRes res1 = (AllQuickBindRes) apiResult.data;
                    if (res1 != null) {
                        // Fields are prefilled only for card_st "1"; any other state, null data or
                        // failure changes nothing and shows no message.
                        if ("1".equals(res1.card_st)) {
                            // Each field is set only when its value is non-empty, so blank server
                            // values leave the user's input in place.
                            if (!TextUtils.isEmpty(res1.user_name)) {
                                activity.nameEdit.setText(res1.user_name);// 持卡人姓名
                            }
                            if (!TextUtils.isEmpty(res1.cert_no)) {
                                activity.certNoEdit.setText(res1.cert_no);// 证件号码
                            }
                        }
                    }
                }
                break;

            case 2:
                // Runs before the success check, so the click-time reset happens on both outcomes.
                ClickUtils.initLastClickTime();
                if (apiResult.success) {
                    // On success smsNotSent is cleared and the button disabled; countdown starts
                    // at 60, and message 1 goes to countdownHandler after 100 ms.
                    activity.smsNotSent = false;
                    activity.smsButton.setEnabled(false);
                    // 发送短信验证码
                    activity.countdown = 60;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100);
                } else {
                    activity.showTip(apiResult.message);
                }
                break;

            default:
                // Cast before the success check, so payRes may be null on either outcome and is
                // null-checked before each use.
                final AllPayRes payRes = (AllPayRes) apiResult.data;
                ClickUtils.initLastClickTime();
                if (apiResult.success) {
                    // Success needs order_st "1"; a success response with null data or any other
                    // order_st is reported as a failure with code "1".
                    if (payRes != null && "1".equals(payRes.order_st)) {
                        // 支付成功
                        FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                    } else {
                        // 支付失败
                        FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "1");
                    }
                } else {
                    // These three codes show the message and keep the page open. 8143 also sets smsNotSent
                    // true, countdown to 0 and clears smsCodeEdit, undoing what case 2 sets on success.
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
        }
    }
}
