/*
 * Handles taps on PayBankActivity's pay-mode list by the row's paymodeCd. "OTHTERBANK" and
 * "MoreEbankPay" each send a signed order request, 12 and 13, whose response goes to a
 * CardListCallback built with the tapped position and mode 0 or 1. "MOREINSTALL" copies row data
 * into payModel and starts install pay through FUPayManager. Rows with any other code do nothing
 * beyond the log.
 */
package app.bank.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayType;
import com.fuiou.pay.utils.LogUtils;
import com.google.crypto.tink.shaded.protobuf.RequestSender;
import app.common.AppConfig;
import app.pay.net.PayApiClient;
import app.pay.net.PayResultHandler;
import pay.net.RequestParams;

public final class PayBankItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Source of payModeAdapter, payModel and the two callbacks passed to the SDK.
     */
    public final PayBankActivity activity;

    public PayBankItemClickListener(PayBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logs the raw position, before the header offset is applied.
        LogUtils.d("position:" + position);

        // The cast and the paymodeCd read both assume the adapter returns a non-null
        // PaymodeListBean at this position; the list's header row takes position 0.
        final AllOrderRes.PaymodeListBean item = (AllOrderRes.PaymodeListBean) activity.payModeAdapter.getItem(position - 1);
        // Exact, case-sensitive match, so the code strings must be written as they stand.
        if ("OTHTERBANK".equals(item.paymodeCd)) {
            // All three order fields are needed for the signed request; if any is null the tap
            // only logs and nothing is sent.
            if (activity.payModel.mchntCd != null && activity.payModel.orderId != null && activity.payModel.orderDate != null) {

                PayApiClient client = PayApiClient.getInstance();
                String mchntCd = activity.payModel.mchntCd;
                String orderDate = activity.payModel.orderDate;
                String orderId = activity.payModel.orderId;
                // Gets the raw position, not position - 1, and mode 0, while the e-bank branch
                // passes mode 1.
                CardListCallback callback = new CardListCallback(activity, position, 0);
                RequestParams params = new RequestParams();
                params.put(mchntCd, "mchnt_cd");
                params.put(orderDate, "order_date");
                params.put(orderId, "order_id");
                params.put("2.0.0", "ver");
                // sign runs after all four entries are put, with the same merchant code and order
                // ID.
                params.sign(mchntCd, orderId);
                // Request 12 is sent with handler argument 4, while the e-bank branch sends
                // request 13 with argument 5.
                RequestSender.send(AppConfig.getInstance(), 12, params, new PayResultHandler(client, callback, 4));
            } else {
                LogUtils.i("requestOtherBankList()-请求参数为空");
            }
        } else if ("MOREINSTALL".equals(item.paymodeCd)) {
            // notifyUrl, payPath and developerId are copied from the row, and installModel is
            // cleared, before install pay starts with payModel.
            activity.payModel.notifyUrl = item.notifyUrl;
            activity.payModel.payPath = item.payPath;
            activity.payModel.developerId = item.developerId;
            // Clearing installModel means install pay starts with no earlier installment choice
            // carried on payModel.
            activity.payModel.installModel = null;
            FUPayManager.getInstance().startPayType(activity, FUPayType.INSTALL_PAY, activity.payModel, activity.screenCallback, false);
            // The SDK callback is set to appCallback only after startPayType returns.
            FUPayManager.getInstance().setFUPayCallBack(activity.appCallback);
        } else if ("MoreEbankPay".equals(item.paymodeCd)) {
            // The same null guard as the other-bank branch; its log text is the same too, so the
            // two branches cannot be told apart in logs.
            if (activity.payModel.mchntCd != null && activity.payModel.orderId != null && activity.payModel.orderDate != null) {

                PayApiClient client = PayApiClient.getInstance();
                String mchntCd = activity.payModel.mchntCd;
                String orderDate = activity.payModel.orderDate;
                String orderId = activity.payModel.orderId;
                CardListCallback callback = new CardListCallback(activity, position, 1);
                RequestParams params = new RequestParams();
                params.put(mchntCd, "mchnt_cd");
                params.put(orderDate, "order_date");
                params.put(orderId, "order_id");
                params.put("2.0.0", "ver");
                params.sign(mchntCd, orderId);
                // The response reaches the mode-1 CardListCallback through PayResultHandler.
                RequestSender.send(AppConfig.getInstance(), 13, params, new PayResultHandler(client, callback, 5));
            } else {
                LogUtils.i("requestOtherBankList()-请求参数为空");
            }
        }
    }
}
