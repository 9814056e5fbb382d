/*
 * Handles the network results of the add-card screen, with the type given at construction naming
 * the request a result belongs to. Type 0 is the card number check, 1 the bind status, 2 the SMS
 * code request, and any other value the final payment. The stages chain: a passing card check in
 * type 0 issues requestCardBind with a new type 1 callback, and a sent SMS in type 2 starts the
 * countdown that ActivityMessageHandler mode 0 runs. The same object also serves as a
 * confirm-dialog listener that closes the dialog and the screen when the user confirms.
 */
package app.bank.listener;

import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;

import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;
import app.common.dialog.ConfirmDialog;
import app.common.dialog.ConfirmDialogListener;
import pay.net.ApiResult;
import app.bank.BankUtils;

public final class AddBankCallback implements PayCallback, ConfirmDialogListener {
    public final int type;
    public final AddBankActivity activity;
    public AddBankCallback(AddBankActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onConfirm(ConfirmDialog confirmDialog, boolean confirmed) {
        LogUtils.d("confirm:" + confirmed);
        if (confirmed) {
            confirmDialog.dismiss();
            this.activity.finish();
        }
    }

    @Override
    public final void callBack(ApiResult apiResult) {
        AddBankActivity activity = this.activity;
        boolean success = false;
        switch (this.type) {
            case 0:
                // The notice is hidden before every outcome and is shown again only for debit cards
                // with one fixed bank prefix.
                activity.cmbNotice.setVisibility(View.GONE);
                if (!apiResult.success) {
                    activity.showTip(apiResult.message);
                } else if (apiResult.data != null) {
                    AllQuickBinRes data = (AllQuickBinRes) apiResult.data;
                    // When the pay parameters preset a bank code, the bank detected from the
                    // card's ins_cd must share its prefix. A mismatch clears the typed card
                    // number.
                    if (!TextUtils.isEmpty(activity.order.paramModel.bankCd) && !BankUtils.getBankCodePrefix(data.ins_cd).equals(BankUtils.getBankCodePrefix(activity.order.paramModel.bankCd))) {
                        activity.showTip("卡号不正确,请重新输入");
                        activity.cardNoEdit.setText("");
                    } else if (TextUtils.isEmpty(activity.order.paramModel.bankType) || !data.isCreditCard() || !"1".equals(activity.order.paramModel.bankType)) {
                        if (TextUtils.isEmpty(activity.order.paramModel.bankType) || data.isCreditCard() || !"2".equals(activity.order.paramModel.bankType)) {
                            if (data.isCreditCard()) {
                                activity.showCardType(false);
                            } else {
                                activity.showCardType(true);
                                if ("080308".equals(BankUtils.getBankCodePrefix(data.ins_cd))) {
                                    activity.cmbNotice.setVisibility(View.VISIBLE);
                                }
                            }
                            // The bank name, icon and logo come from the check result only when no
                            // bank was preset, so a preset bank's display is left as it was.
                            if (TextUtils.isEmpty(activity.order.paramModel.bankCd)) {
                                activity.bankNameText.setText(data.card_nm);
                                activity.bankIcon.setImageResource(BankUtils.getBankIconRes(data.ins_cd));
                                activity.bankLogo.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(data.ins_cd)));
                            }
                            // Stored before the bind request so that later steps, such as the
                            // agreement picker in AddBankClickListener type 1, can read ins_cd and
                            // card_nm from the order.
                            activity.order.quickBinRes = data;
                            PayApiClient.getInstance().requestCardBind(true, activity.order, new AddBankCallback(activity, 1));
                        } else {
                            activity.showTip("不支持借记卡");
                            activity.cardNoEdit.setText("");
                        }
                    } else {
                        activity.showTip("不支持信用卡");
                        activity.cardNoEdit.setText("");
                    }
                } else {
                    // A success with no data is shown with a fixed string resource rather than the
                    // server message.
                    activity.showTip(activity.getString(2131624176));
                }
                return;
            case 1:
                if (!apiResult.success) {
                    activity.showTip(apiResult.message);
                } else if (apiResult.data != null) {
                    // "1".equals tolerates null, so a missing card_st counts as not bound and the
                    // name and id fields are left as typed.
                    activity.order.cardBound = "1".equals(((AllQuickBindRes) apiResult.data).card_st);
                    activity.order.quickBindRes = (AllQuickBindRes) apiResult.data;
                    // an already bound card pre-fills the holder's name and id number
                    if (activity.order.cardBound) {
                        if (!TextUtils.isEmpty(((AllQuickBindRes) apiResult.data).user_name)) {
                            activity.userNameEdit.setText(((AllQuickBindRes) apiResult.data).user_name);
                        }
                        if (!TextUtils.isEmpty(((AllQuickBindRes) apiResult.data).cert_no)) {
                            activity.certNoEdit.setText(((AllQuickBindRes) apiResult.data).cert_no);
                        }
                    }
                } else {
                    activity.showTip(activity.getString(2131624176));
                }
                return;
            case 2:
                ClickUtils.initLastClickTime();
                if (apiResult.success) {
                    success = true;
                }
                if (success) {
                    // On success the SMS-sent flag clears, the counter is loaded from
                    // SMS_COUNTDOWN_SECONDS and the first tick is queued after 100 ms. A failure
                    // just shows the server message and leaves the button as it was.
                    activity.smsNotSent = false;
                    activity.smsButton.setEnabled(false);
                    activity.countdown = AddBankActivity.SMS_COUNTDOWN_SECONDS;
                    activity.countdownHandler.sendEmptyMessageDelayed(1, 100);
                    return;
                }
                activity.showTip(apiResult.message);
                return;
            default:
                // allPayRes may be null, so each use below checks it first.
                AllPayRes allPayRes = (AllPayRes) apiResult.data;
                ClickUtils.initLastClickTime();
                if (apiResult.success) {
                    success = true;
                }
                if (success) {
                    // A successful call counts as paid only when order_st is "1"; any other
                    // status, or no data, is reported as a failure with code "1".
                    if (allPayRes != null && "1".equals(allPayRes.order_st)) {
                        FUPayResultUtil.success(activity, FUPayManager.getInstance().getFUPayCallBack());
                        return;
                    }
                    FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "1");
                    return;
                } else if (allPayRes != null && ("8110".equals(allPayRes.resp_code) || "8143".equals(allPayRes.resp_code) || "8010".equals(allPayRes.resp_code))) {
                    activity.showTip(apiResult.message);
                    return;
                } else if (TextUtils.isEmpty(apiResult.message)) {
                    FUPayResultUtil.queryNetResult(activity, FUPayManager.getInstance().getFUPayCallBack());
                    return;
                } else {
                    FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), apiResult.message, "3");
                    return;
                }
        }
    }
}
