/*
 * Thin wrappers that log under the single tag "FUPay"; String.valueOf prints a null message as
 * "null".
 */
package com.fuiou.pay.utils;

import android.util.Log;

public final class LogUtils {
    public static final String TAG = "FUPay";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String where, String msg) {
        Log.e(TAG, where + ": " + msg);
    }
}
