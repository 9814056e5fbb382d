/*
 * Turns a quick-pay order response into the next screen. On success with a page_url, it opens
 * QuickPayWebActivity with that URL and the optional epccGwMsg. On failure, it shows the server
 * message through the host's activity.
 */
package app.bank.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.fuiou.pay.http.model.AllQuickOrderRes;
import com.fuiou.pay.lib.quickpay.activity.QuickPayWebActivity;
import com.fuiou.pay.utils.LogUtils;

import app.pay.net.PayCallback;
import pay.net.ApiResult;

public final class QuickOrderCallback implements PayCallback {
    public final AddBankClickListener host;

    public QuickOrderCallback(AddBankClickListener host) {
        this.host = host;
    }

    @Override
    public void callBack(ApiResult status) {
        final AddBankClickListener listener = this.host;
        if (status.success) {
            AllQuickOrderRes orderRes = (AllQuickOrderRes) status.data;
            // A success without data or without page_url returns silently: no screen and no tip.
            if (orderRes == null || TextUtils.isEmpty(orderRes.page_url)) {
                return;
            }
            String url = orderRes.page_url;
            AllQuickOrderRes.PageMap pageMap = orderRes.page_map;
            // Defaults to "", so the epccGwMsg extra is always present, even when page_map or its
            // message is missing.
            String epccGwMsg = "";
            if (pageMap != null && !TextUtils.isEmpty(pageMap.epccGwMsg)) {
                epccGwMsg = pageMap.epccGwMsg;
            }
            LogUtils.d("url:" + url);
            Intent intent = new Intent(listener.activity, QuickPayWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("epccGwMsg", epccGwMsg);
            listener.activity.startActivity(intent);
        } else {
            listener.activity.showTip(status.message);
        }
    }
}
