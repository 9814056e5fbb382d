/*
 * Updates PayBankActivity when the bank adapter reports events: a pay-mode click relabels
 * payButton, and an installment pick stores the chosen rate.
 */
package app.bank.listener;

import android.text.TextUtils;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.bank.adapter.PayBankAdapter;
import com.fuiou.pay.utils.LogUtils;

public final class PayBankListener implements PayBankAdapter.OnBankListener {

    public final PayBankActivity activity;

    public PayBankListener(PayBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void click(AllOrderRes.PaymodeListBean paymodeListBean) {
        // A null item leaves the button label unchanged.
        if (paymodeListBean != null) {
            if ("InstalPay".equals(paymodeListBean.paymodeCd)) {
                // bankInfo is read without a null check; an empty card_no gives the add-card
                // label.
                if (!TextUtils.isEmpty(paymodeListBean.bankInfo.card_no)) {
                    activity.payButton.setText("确认银行卡并支付");
                } else {
                    activity.payButton.setText("添加银行卡并支付");
                }
            } else {
                activity.payButton.setText("立即支付");
            }
        }
    }

    @Override
    public final void onInstallPick(AllInstalRateRes.RateListBean item) {
        // item must be non-null, since it is dereferenced before being stored in chosenRate.
        LogUtils.d("instal_num:" + item.instal_num);
        // Stored without further checks; a later pick replaces the earlier one.
        activity.chosenRate = item;
    }
}
