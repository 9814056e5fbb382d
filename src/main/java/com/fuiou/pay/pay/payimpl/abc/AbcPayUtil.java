package com.fuiou.pay.pay.payimpl.abc;

import android.net.Uri;
import android.text.TextUtils;

import com.fuiou.pay.sdk.FUPayCallBack;

/** Where the ABC page and app report their answer (set by AbcBank for each payment). */
public final class AbcPayUtil {
    public static PayResultListener payResultListener;

    public interface PayResultListener {
        void paySuccess(String msg);

        void payFail(String code, String msg);

        /** A bank page or app answer carrying resp_code/resp_desc: "0000" or none is paid, to be confirmed by a query. */
        default void payReturn(String query) {
            Uri uri = Uri.parse(query.contains("?") ? query : "fuioupay://?" + query);
            String code = uri.getQueryParameter("resp_code");
            if (TextUtils.isEmpty(code) || "0000".equals(code)) {
                paySuccess("\u652f\u4ed8\u5b8c\u6210");
            } else {
                payFail(code, uri.getQueryParameter("resp_desc"));
            }
        }
    }

    /** Hands the answer to the callback the pay type was started with: success goes on as "8000" (the cashier then queries the order). */
    public static final class CallBackListener implements PayResultListener {
        public final FUPayCallBack callBack;

        public CallBackListener(FUPayCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void paySuccess(String msg) {
            if (callBack != null) {
                callBack.payResultCallBack(true, msg, "8000");
            }
        }

        @Override
        public void payFail(String code, String msg) {
            if (callBack != null) {
                callBack.payResultCallBack(false, msg, code);
            }
        }
    }

    public static PayResultListener getPayResultListener() {
        return payResultListener;
    }

    public static void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }
}
