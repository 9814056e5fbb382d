/*
 * CardListDialog's callbacks: a saved card was chosen, or another bank is wanted.
 */
package app.bank.dialog;

import com.fuiou.pay.lib.bank.adapter.BankModel;

public interface OnBankSelectListener {
    void onBankSelected(BankModel bankModel);

    void onPickBank();
}
