/*
 * Applies a saved-card choice from CardListDialog to payment. It reads the pay-mode row at
 * host.position - 1, fills the activity's shared payModel from that row and from the chosen bank
 * and card, then starts payment for the type mapped from the row's paymodeCd. onPickBank opens
 * PickBankActivity instead.
 */
package app.bank.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.bank.activity.PickBankActivity;
import com.fuiou.pay.lib.bank.adapter.BankModel;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPayType;
import com.fuiou.pay.utils.AllPayHelp;

import app.bank.dialog.OnBankSelectListener;

/**
 * Handles a choice from the saved-card dialog. It copies the pay mode row and the chosen bank into
 * the shared payModel, then starts payment.
 */
public final class BankChosenCallback implements OnBankSelectListener {

    /**
     * Supplies the activity, with its payModel, adapter and callbacks, and the row position the
     * choice belongs to.
     */
    public final CardListCallback host;

    public BankChosenCallback(CardListCallback host) {
        this.host = host;
    }

    @Override
    public void onBankSelected(BankModel bankModel) {
        // A null choice does nothing: payModel stays as it was and no payment starts.
        if (bankModel != null) {
            final CardListCallback cardList = this.host;
            // position is one past the adapter index, so position 3 reads item 2.
            AllOrderRes.PaymodeListBean paymodeListBean = (AllOrderRes.PaymodeListBean) cardList.activity.payModeAdapter.getItem(cardList.position - 1);
            final String paymodeCd = paymodeListBean.paymodeCd;

            final PayBankActivity theActivity = cardList.activity;

            FUPayParamModel payParamModel = theActivity.payModel;
            payParamModel.notifyUrl = paymodeListBean.notifyUrl;
            payParamModel.payPath = paymodeListBean.payPath;
            payParamModel.developerId = paymodeListBean.developerId;
            payParamModel.bankCd = bankModel.ins_cd;
            payParamModel.bankName = bankModel.card_nm;
            payParamModel.bankLogo = bankModel.card_logo;
            payParamModel.bankType = bankModel.card_type;
            // Reset to "" so a card or phone number from an earlier choice cannot carry over to a
            // card that has none.
            payParamModel.bankCard = "";
            payParamModel.bankPhone = "";

            if (!TextUtils.isEmpty(bankModel.card_no)) {
                try {
                    // 卡号_手机号
                    if (bankModel.card_no.contains("_")) {
                        // For "6222..._138...", the part before "_" becomes the card and the part
                        // after becomes the phone. split drops trailing empty strings, so "123_"
                        // yields one element: bankCard becomes "123", tmp[1] throws, and the catch
                        // leaves bankPhone at "".
                        String[] tmp = bankModel.card_no.split("_");
                        payParamModel.bankCard = tmp[0];
                        payParamModel.bankPhone = tmp[1];
                    } else {
                        payParamModel.bankCard = bankModel.card_no;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The pay type comes from the row's paymodeCd, not from the bank.
            FUPayType fuPayType = AllPayHelp.getFUpayType(paymodeCd);

            FUPayManager.getInstance().startPayType(theActivity, fuPayType, theActivity.payModel, theActivity.screenCallback, false);
            // The app-level result callback is registered right after payment starts.
            FUPayManager.getInstance().setFUPayCallBack(theActivity.appCallback);
        }
    }

    @Override
    public void onPickBank() {
        final CardListCallback cardList = this.host;
        Intent intent = new Intent(cardList.activity, PickBankActivity.class);
        cardList.activity.startActivity(intent);
    }
}
