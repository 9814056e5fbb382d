/*
 * Turns the bank row selected in the install bank list into payment data and opens the next
 * screen. It copies the chosen bank's code, name and logo into the install order and its pay
 * model, and derives the stored card and phone from card_no. It then starts the add-bank screen
 * when no card was derived, or the SMS screen when one was, passing the pay model as the
 * "payModel" extra.
 */
package app.installui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallGetSmsActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;

public final class BankListItemClickListener implements View.OnClickListener {
    public final InstallBankListActivity activity;

    public BankListItemClickListener(InstallBankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstallBankListActivity activity = this.activity;
        // The row is taken from selectedPosition, which the list's item click handler updates, not
        // from the clicked view.
        AllInstalListRes.BankListBean bankListBean = (AllInstalListRes.BankListBean) activity.bankListAdapter.getItem(activity.bankListAdapter.selectedPosition);
        activity.installOrder.bankCode = bankListBean.ins_cd;
        activity.installOrder.bankName = bankListBean.card_nm;
        // Cleared first so a card or phone from an earlier selection never carries over to this
        // one.
        activity.installOrder.payModel.bankCard = "";
        activity.installOrder.payModel.bankPhone = "";
        if (!TextUtils.isEmpty(bankListBean.card_no)) {
            try {
                // card_no may carry the card number and the phone number joined by "_"
                if (bankListBean.card_no.contains("_")) {
                    // For example "6222_138" gives card "6222" and phone "138".
                    String[] cardNoArray = bankListBean.card_no.split("_");
                    activity.installOrder.payModel.bankCard = cardNoArray[0];
                    activity.installOrder.payModel.bankPhone = cardNoArray[1];
                } else {
                    activity.installOrder.payModel.bankCard = bankListBean.card_no;
                }
            } catch (Exception e) {
                // Any exception is only logged: fields already assigned keep their values and the
                // flow continues.
                e.printStackTrace();
            }
        }
        Intent intent;
        // An empty card here means the user must add a card before the SMS step.
        if (TextUtils.isEmpty(activity.installOrder.payModel.bankCard)) {
            intent = new Intent(activity, InstallAddBankActivity.class);
        } else {
            intent = new Intent(activity, InstallGetSmsActivity.class);
        }
        // Copied so the pay model passed on also carries the order's install model.
        activity.installOrder.payModel.installModel = activity.installOrder.installModel;
        activity.installOrder.payModel.bankCd = bankListBean.ins_cd;
        activity.installOrder.payModel.bankLogo = bankListBean.card_logo;
        activity.installOrder.payModel.bankName = bankListBean.card_nm;
        intent.putExtra("payModel", activity.installOrder.payModel);
        activity.startActivity(intent);
    }
}
