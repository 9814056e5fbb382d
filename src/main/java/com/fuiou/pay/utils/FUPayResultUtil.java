/*
 * Ends a payment in one of two ways, chosen in finish. If the manager holds an order and wants the
 * SDK's own result view, PayResultActivity shows the result; otherwise the callback hears it and
 * every SDK screen closes. queryNetResult shows the dialog, polls until the answer is not code "3"
 * or tries run out, then dismisses the dialog and calls finish.
 */
package com.fuiou.pay.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.common.AppConfig;
import app.pay.net.PayApiClient;
import app.pay.net.PayResultHandler;
import app.task.ApiCallback;

import com.fuiou.pay.http.model.AllQueryRes;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

import pay.net.RequestParams;
import query.QueryCallback;

/** Ends a payment: the SDK's result screen, or the callback and closing the SDK screens; and the order-state query. */
public final class FUPayResultUtil {
    /**
     * With 3 tries 2000 ms apart, an order that stays unknown gets three requests over about 4 s
     * and then finishes with code "3".
     */
    public static int queryTimes = 3;
    public static long queryDelayMs = 2000;

    public static void success(Activity activity, FUPayCallBack callBack) {
        finish(activity, callBack, true, getErrorDes("8000"), "8000", null);
    }

    public static void fail(Activity activity, FUPayCallBack callBack, String msg, String code) {
        finish(activity, callBack, false, msg, code, null);
    }

    public static void finish(Activity activity, FUPayCallBack callBack, boolean success, String msg, String code, AllQueryRes res) {
        FUPayManager manager = FUPayManager.getInstance();
        if (manager.getPayModel() != null && manager.isShowFUResultView()) {
            // The callback is not invoked on this path; the result screen receives the success
            // flag, message, code and query answer as extras.
            activity.startActivity(new Intent(activity, PayResultActivity.class).putExtra("isSuccess", success)
                    .putExtra("msg", msg).putExtra("code", code).putExtra("allQueryRes", res));
            activity.finish();
            return;
        }
        if (callBack != null) {
            callBack.payResultCallBack(success, msg, code);
            // Drops the manager's reference to this callback once it has been told.
            if (callBack == manager.getFUPayCallBack()) {
                manager.setFUPayCallBack(null);
            }
        }
        activity.finish();
        // Closes the current screen and then every screen ActivityManager lists.
        ActivityManager.getInstance().finishFUActivity();
    }

    public static String getErrorDes(String code) {
        // Null is read as empty; like "3" or any other unlisted code, it gives the default text.
        switch (code == null ? "" : code) {
            case "8000": return "支付成功";
            case "1": return "支付失败";
            case "2": return "用户取消支付";
            default: return "请查询支付结果";
        }
    }

    /** Asks the gateway for the order's state once. */
    public static void queryOnceNetResult(Activity activity, ApiCallback callback) {
        FUPayParamModel model = FUPayManager.getInstance().getPayModel();
        if (model == null) {
            // With no order there is nothing to ask about; the callback gets code "3", so query()
            // retries it like an unknown state.
            callback.onQueryResult(false, getErrorDes("3"), "3", null);
            return;
        }
        RequestParams params = new RequestParams();
        params.putBody(model.mchntCd, "mchnt_cd");
        params.putBody(model.orderDate, "order_date");
        params.putBody(model.orderId, "order_id");
        params.putBody("2.0.0", "ver");
        // The body fields must be set before encryptBody, which receives the merchant code and
        // order id.
        params.encryptBody(model.mchntCd, model.orderId);
        RequestSender.send(AppConfig.getContext(), RequestSender.TYPE_QUERY, params, new PayResultHandler(PayApiClient.getInstance(), new QueryCallback(callback), 6));
    }

    /** Queries until the order is paid or failed (queryTimes, queryDelayMs apart), then ends the payment. */
    public static void queryNetResult(Activity activity, FUPayCallBack callBack) {
        ActivityManager.getInstance().showDialog();
        query(activity, callBack, queryTimes);
    }

    static void query(Activity activity, FUPayCallBack callBack, int timesLeft) {
        queryOnceNetResult(activity, (success, msg, code, res) -> {
            // Only code "3" with tries left is retried: the retry is posted to the main looper
            // after queryDelayMs with one fewer try. Any other code, or the last try, ends the
            // payment.
            if ("3".equals(code) && timesLeft > 1) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> query(activity, callBack, timesLeft - 1), queryDelayMs);
                return;
            }
            ActivityManager.getInstance().dismissDialog();
            finish(activity, callBack, success, msg, code, res);
        });
    }
}
