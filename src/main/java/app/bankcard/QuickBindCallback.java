/*
 * Runs a two-step add-card chain on the shared activity.order. Action 0 takes the card-check
 * result, rejects cards that paramModel.supportBankCardType does not allow, stores the result and
 * sends the bind request with a new action 1 instance. Action 1 takes the bind result, records
 * cardBound and the response, then opens VerifyInfoActivity with the order. A failure or null data
 * at either step only shows a tip.
 */
package app.bankcard;

import pay.net.ApiResult;

import android.content.Intent;

import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;

import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.quickpay.activity.AddBankCardActivity;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;

/**
 * 添加银行卡Activity中的callback
 */
public final class QuickBindCallback implements PayCallback {

    public final int action;
    public final AddBankCardActivity activity;

    public QuickBindCallback(AddBankCardActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void callBack(ApiResult apiResult) {
        switch (action) {
            case 0:
                if (apiResult.success) {
                    AllQuickBinRes res = (AllQuickBinRes) apiResult.data;
                    if (res != null) {
                        // Type 1 rejects credit cards and type 2 rejects non-credit cards. Any
                        // other value accepts both. For example, type 2 with a debit card shows
                        // the tip and returns.
                        switch (activity.order.paramModel.supportBankCardType) {
                            case 1:
                                if (res.isCreditCard()) {
                                    // The return skips storing quickBinRes and sending the bind
                                    // request.
                                    activity.showTip(activity.getString(R.string.fuiou_debit_card));
                                    return;
                                }
                                break;
                            case 2:
                                if (!res.isCreditCard()) {
                                    activity.showTip(activity.getString(R.string.fuiou_credit_car));
                                    return;
                                }
                                break;
                        }
                        // The result is stored before the bind request, so the order sent below
                        // carries it.
                        activity.order.quickBinRes = res;
                        PayApiClient.getInstance().requestCardBind(false, activity.order, new QuickBindCallback(activity, 1));
                    } else {
                        // Successful responses with null data are shown as a card-number error.
                        activity.showTip(activity.getString(R.string.fuiou_card_num_error));
                    }
                } else {
                    activity.showTip(apiResult.message);
                }
                break;
            default:
                if (apiResult.success) {
                    AllQuickBindRes res = (AllQuickBindRes) apiResult.data;
                    if (res != null) {
                        // cardBound is true only when card_st is exactly "1". Null or any other
                        // value gives false.
                        activity.order.cardBound = "1".equals(res.card_st);
                        activity.order.quickBindRes = res;
                        Intent intent = new Intent(activity, VerifyInfoActivity.class);
                        intent.putExtra("quickPayRaramModel", activity.order);
                        activity.startActivity(intent);
                    } else {
                        activity.showTip(activity.getString(R.string.fuiou_card_num_error));
                    }
                } else {
                    activity.showTip(apiResult.message);
                }
                break;
        }
    }
}
