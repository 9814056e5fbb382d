package com.fuiou.pay.utils;

import android.util.Log;

public final class LogUtils {
    public static final String TAG = "FUPay";
    public static boolean enabled = true;

    public static void d(String msg) {
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String where, String msg) {
        Log.e(TAG, where + ": " + msg);
    }
}
