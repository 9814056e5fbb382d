/*
 * Acts both as the order-detail response callback and as an SDK pay-result callback for
 * PayBankActivity. callBack shows the order only when paymode_list has entries, and otherwise
 * reports a failure with code "3" through screenCallback. payResultCallBack forwards to
 * appCallback, querying the network result on success.
 */
package app.bank.listener;

import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;
import app.pay.net.PayCallback;
import pay.net.ApiResult;

/**
 * 获取详情回调
 */
public final class PayBankResultCallback implements FUPayCallBack, PayCallback {
    /**
     * The API result is reported through screenCallback, while payResultCallBack forwards to appCallback.
     */
    public final PayBankActivity activity;

    public PayBankResultCallback(PayBankActivity activity) {

        this.activity = activity;
    }

    @Override
    public void callBack(ApiResult status) {
        // A successful response continues only with a non-empty paymode_list. Otherwise screenCallback gets a
        // failure with code "3".
        if (status.success) {
            // Any exception from the casts or from showOrder is caught and reported as "解密异常" with
            // code "3".
            try {
                LogUtils.i("status.obj:" + status.data);
                // data is cast to AllOrderRes; a null or empty paymode_list is handled like
                // missing data.
                if (status.data != null && ((AllOrderRes) status.data).paymode_list != null && !((AllOrderRes) status.data).paymode_list.isEmpty()) {

                    PayBankActivity.showOrder(activity, status);

                } else {
                    // When screenCallback is null, the failure is not reported anywhere.
                    if (activity.screenCallback != null) {
                        activity.screenCallback.payResultCallBack(false, "未知错误", "3");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                if (activity.screenCallback != null) {
                    activity.screenCallback.payResultCallBack(false, "解密异常", "3");
                }
            }
        } else {
            // A failed response passes its own message through, still with code "3".
            if (activity.screenCallback != null) {
                activity.screenCallback.payResultCallBack(false, status.message, "3");
            }
        }
    }


    @Override
    public void payResultCallBack(boolean success, String msg, String code) {
        // A success flag is not reported as final; the result is fetched with queryNetResult,
        // while a failure passes msg and code on unchanged.
        if (success) {
            // 获取网络支付结果
            FUPayResultUtil.queryNetResult(activity, activity.appCallback);
        } else {
            FUPayResultUtil.fail(activity, activity.appCallback, msg, code);
        }
    }
}
