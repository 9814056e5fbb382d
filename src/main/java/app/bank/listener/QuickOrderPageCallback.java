/*
 * Handles the reply to the SMS-code request made by GetSmsClickListener's default branch. A
 * successful reply with a page_url opens QuickPayWebActivity with that URL and an epccGwMsg extra;
 * a failed reply shows its message as a tip on the same page.
 */
package app.bank.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.fuiou.pay.http.model.AllQuickOrderRes;
import com.fuiou.pay.lib.quickpay.activity.QuickPayWebActivity;
import com.fuiou.pay.utils.LogUtils;

import app.pay.net.PayCallback;
import pay.net.ApiResult;

public final class QuickOrderPageCallback implements PayCallback {
    /**
     * Held only to reach the listener's activity for starting the page or showing a tip.
     */
    public final GetSmsClickListener clickListener;

    public QuickOrderPageCallback(GetSmsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void callBack(ApiResult result) {
        if (result.success) {
            AllQuickOrderRes allQuickOrderRes = (AllQuickOrderRes) result.data;
            // A success with null data or an empty page_url does nothing: no page opens and no tip
            // is shown.
            if (allQuickOrderRes != null && !TextUtils.isEmpty(allQuickOrderRes.page_url)) {
                String url = allQuickOrderRes.page_url;
                // Stays empty when page_map is null or carries no epccGwMsg, so the extra is never
                // null.
                String epccGwMsg = "";

                AllQuickOrderRes.PageMap page_map = allQuickOrderRes.page_map;
                if (page_map != null && !TextUtils.isEmpty(page_map.epccGwMsg)) {
                    epccGwMsg = page_map.epccGwMsg;
                }

                LogUtils.d("url:" + url);
                Intent intent = new Intent(clickListener.activity, QuickPayWebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("epccGwMsg", epccGwMsg);
                clickListener.activity.startActivity(intent);
            }

        } else {
            clickListener.activity.showTip(result.message);
        }
    }
}
