/*
 * Routes clicks on the add-card screen by the type fixed at construction. The three submit types
 * validate with checkInputs and skip fast repeat clicks before sending a request, and their
 * results return through QuickOrderCallback or AddBankCallback. The agreement flag that type 5
 * toggles is read by two of them. The remaining types open the agreement picker, ask to give up,
 * or switch the card-type view.
 */
package app.bank.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.AgreePickActivity;
import com.fuiou.pay.pay.payimpl.QuickPay;
import com.fuiou.pay.utils.ClickUtils;
import com.fuiou.pay.utils.ToastUtils;

import app.pay.net.PayApiClient;
import order.BankPayOrder;

public final class AddBankClickListener implements View.OnClickListener {
    public final int type;
    public final AddBankActivity activity;
    public AddBankClickListener(AddBankActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AddBankActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Type 0 asks for an SMS code only when checkInputs(activity, false) passes and the click is
                // not a fast repeat.
                if (AddBankActivity.checkInputs(activity, false) && !ClickUtils.isFastDoubleClick()) {
                    PayApiClient.getInstance().requestSmsCode(activity.order, new QuickOrderCallback(this));
                }
                return;
            case 1:
                BankPayOrder bankPayOrder = activity.order;
                // A null order or a missing bin result gives empty strings instead of a null
                // dereference; the lines after then fill any empty value from paramModel.
                String insCd = (bankPayOrder == null || bankPayOrder.quickBinRes == null) ? "" : bankPayOrder.quickBinRes.ins_cd;
                String bankName = (bankPayOrder == null || bankPayOrder.quickBinRes == null) ? "" : bankPayOrder.quickBinRes.card_nm;
                // fall back to the bank given in the pay parameters
                if (TextUtils.isEmpty(insCd) && activity.order.paramModel != null) {
                    insCd = activity.order.paramModel.bankCd;
                }
                if (TextUtils.isEmpty(bankName) && activity.order.paramModel != null) {
                    bankName = activity.order.paramModel.bankName;
                }
                // The picker receives the bank code and name as the extras insCd and bankName.
                Intent intent = new Intent(activity, AgreePickActivity.class);
                intent.putExtra("insCd", insCd);
                intent.putExtra("bankName", bankName);
                activity.startActivity(intent);
                return;
            case 2:
                activity.confirmGiveUp();
                return;
            case 3:
                activity.showCardType(true);
                return;
            case 4:
                activity.showCardType(false);
                return;
            case 5:
                // The image is chosen from the new value of agreed. Types 6 and default refuse to
                // submit while agreed is false.
                boolean wasAgreed = activity.agreed;
                activity.agreed = !wasAgreed;
                // The first image id is used when the flag is now true, the second when it is now
                // false.
                activity.agreeCheck.setImageResource(!wasAgreed ? 2131230881 : 2131230859);
                return;
            case 6:
                if (AddBankActivity.checkInputs(activity, true)) {
                    if (!activity.agreed) {
                        ToastUtils.showToast("请先阅读协议并同意");
                    } else if (!ClickUtils.isFastDoubleClick(5000)) {
                        PayApiClient payClient = PayApiClient.getInstance();
                        BankPayOrder order = activity.order;
                        // AddBankCallback has no case for type 4, so this result is handled by its
                        // default payment-result branch.
                        payClient.requestBankPay(true, new QuickPay(), order.paramModel, order, null, new AddBankCallback(activity, 4));
                    }
                }
                return;
            default:
                if (AddBankActivity.checkInputs(activity, false)) {
                    if (!activity.agreed) {
                        ToastUtils.showToast("请先阅读协议并同意");
                    } else if (!ClickUtils.isFastDoubleClick()) {
                        // A success here starts the SMS countdown through AddBankCallback type 2.
                        PayApiClient.getInstance().requestQuickBind(true, false, activity.order, new AddBankCallback(activity, 2));
                    }
                }
                return;
        }
    }
}
