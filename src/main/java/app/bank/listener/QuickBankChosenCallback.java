/*
 * Applies a card-list choice in quick mode. It copies the notify URL, pay path and developer id
 * from the pay-mode row at host.position - 1 into the shared payModel, along with the chosen
 * bank's code, name and logo. It then starts payment for the type mapped from the bank's ins_cd
 * and registers appCallback. onPickBank opens PickBankActivity.
 */
package app.bank.listener;

import android.content.Intent;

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
 * Card selection handler for the quick mode. Unlike BankChosenCallback, it chooses a bank with no
 * card: bankType, bankCard and bankPhone of an earlier choice are cleared.
 */
public final class QuickBankChosenCallback implements OnBankSelectListener {
    public final CardListCallback host;

    public QuickBankChosenCallback(CardListCallback host) {
        this.host = host;
    }

    @Override
    public void onBankSelected(BankModel bankModel) {
        // A null choice does nothing.
        if (bankModel != null) {
            final CardListCallback cardList = this.host;
            // As in BankChosenCallback, position is one past the adapter index: position 3 reads
            // item 2.
            AllOrderRes.PaymodeListBean paymodeListBean = (AllOrderRes.PaymodeListBean) cardList.activity.payModeAdapter.getItem(cardList.position - 1);
            final String paymodeCd = paymodeListBean.paymodeCd;
            final PayBankActivity activity = cardList.activity;

            FUPayParamModel payParamModel = activity.payModel;
            payParamModel.notifyUrl = paymodeListBean.notifyUrl;
            payParamModel.payPath = paymodeListBean.payPath;
            payParamModel.developerId = paymodeListBean.developerId;
            payParamModel.bankCd = bankModel.ins_cd;
            payParamModel.bankName = bankModel.card_nm;
            payParamModel.bankLogo = bankModel.card_logo;
            // All three end up null, not "" as in BankChosenCallback, so code reading payModel
            // sees null for them after a quick choice.
            payParamModel.bankType = payParamModel.bankCard = payParamModel.bankPhone = null;

            // The pay type comes from the bank's ins_cd, not from the row's paymodeCd.
            FUPayType fuPayType = AllPayHelp.getFUpayType(bankModel.ins_cd);

            FUPayManager.getInstance().startPayType(activity, fuPayType, activity.payModel, activity.screenCallback, false);
            FUPayManager.getInstance().setFUPayCallBack(activity.appCallback);
        }
    }

    @Override
    public void onPickBank() {
        final CardListCallback cardList = this.host;
        Intent i = new Intent(cardList.activity, PickBankActivity.class);
        cardList.activity.startActivity(i);
    }
}
