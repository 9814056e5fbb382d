/*
 * Handles the result of a card-list request for one pay-mode row. On success with a non-empty
 * card_list, it shows a CardListDialog whose selection handler depends on mode: 0 gives
 * BankChosenCallback, and any other value gives QuickBankChosenCallback. Both handlers read this
 * object's activity and position. Failures show the server message, and empty data shows a toast.
 */
package app.bank.listener;

import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.utils.LogUtils;
import com.fuiou.pay.utils.ToastUtils;

import app.bank.dialog.CardListDialog;
import app.pay.net.PayCallback;
import pay.net.ApiResult;

public final class CardListCallback implements PayCallback {

    public final PayBankActivity activity;
    public final int position;
    /**
     * Only 0 is told apart; every other value takes the quick-pay handler.
     */
    public final int mode;

    /**
     * The selection callbacks read row position - 1 of payModeAdapter.
     */
    public CardListCallback(PayBankActivity activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void callBack(ApiResult status) {

        switch (mode) {
            case 0:
                if (status.success) {
                    try {
                        LogUtils.i("status.obj:" + status.data);
                        // status.data is cast to AllOrderRes inside the try. A wrong type throws
                        // ClassCastException, which the catch below turns into the data-error
                        // toast.
                        if (status.data != null && ((AllOrderRes) status.data).card_list != null && !((AllOrderRes) status.data).card_list.isEmpty()) {
                            CardListDialog cardListDialog = new CardListDialog(activity, ((AllOrderRes) status.data).card_list, new BankChosenCallback(this));
                            cardListDialog.show();
                        } else {
                            ToastUtils.showToast("数据为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("数据异常");
                    }
                } else {
                    // On failure, the server's message is shown as is.
                    ToastUtils.showToast(status.message);
                }
                break;
            // The same flow as case 0; only the selection handler passed to the dialog differs.
            default:
                if (status.success) {
                    try {
                        LogUtils.i("status.obj:" + status.data);
                        if (status.data != null && ((AllOrderRes) status.data).card_list != null && !((AllOrderRes) status.data).card_list.isEmpty()) {
                            CardListDialog cardListDialog = new CardListDialog(activity, ((AllOrderRes) status.data).card_list, new QuickBankChosenCallback(this));
                            cardListDialog.show();
                        } else {
                            ToastUtils.showToast("数据为空");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast("数据异常");
                    }
                } else {
                    ToastUtils.showToast(status.message);
                }
        }
    }
}
