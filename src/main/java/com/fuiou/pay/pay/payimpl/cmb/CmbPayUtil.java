package com.fuiou.pay.pay.payimpl.cmb;

import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil.PayResultListener;

/** Where the CMB page and app report their answer (set by CmbBank for each payment). */
public final class CmbPayUtil {
    public static PayResultListener payResultListener;

    public static PayResultListener getPayResultListener() {
        return payResultListener;
    }

    public static void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }
}
