/*
 * Handles clicks on the add-bank-card screen, with the branch chosen by action. Action 0 opens
 * BankListActivity and passes the activity's order under "quickPayRaramModel". Any other action
 * reads the typed card number, checks it, stores it on the order and sends a card-check request
 * whose result goes to QuickBindCallback action 0.
 */
package app.bankcard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.pay.net.PayApiClient;

import com.fuiou.pay.lib.quickpay.activity.AddBankCardActivity;
import com.fuiou.pay.lib.quickpay.activity.BankListActivity;

/**
 * 添加银行卡Activity中的方法
 */
public final class AddCardClickListener implements View.OnClickListener {

    public final int action;
    public final AddBankCardActivity activity;

    public AddCardClickListener(AddBankCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, BankListActivity.class);
                intent.putExtra("quickPayRaramModel", activity.order);
                activity.startActivity(intent);
                break;
            default:
                // Spaces are removed after trimming, so "6222 0000 1111" becomes "622200001111",
                // which has 12 digits.
                String card_no = activity.cardNumberEdit.getText().toString().trim().replace(" ", "");
                if (TextUtils.isEmpty(card_no)) {
                    activity.showTip("请输入银行卡卡号");
                    return;
                }
                // Accepted lengths are 10 to 19 inclusive. A 9- or 20-character number shows the
                // tip and sends nothing.
                if (card_no.length() > 19 || card_no.length() < 10) {
                    activity.showTip("请输入正确卡号");
                    return;
                }
                // Stored on order before the request, so the order passed below carries the new number.
                activity.order.cardNo = card_no;
                // QuickBindCallback action 0 checks the card type and then sends the bind request.
                PayApiClient.getInstance().requestBankCardCheck(false, activity.order, new QuickBindCallback(activity, 0));
                break;
        }
    }
}
