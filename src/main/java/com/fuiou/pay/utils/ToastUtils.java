/*
 * Shows short toasts from any thread by posting to the main looper, using AppConfig's context.
 */
package com.fuiou.pay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.common.AppConfig;

public final class ToastUtils {
    public static void showToast(String msg) {
        Context context = AppConfig.getContext();
        // With no context or empty text, the message only goes to the log.
        if (context == null || TextUtils.isEmpty(msg)) {
            LogUtils.i("toast: " + msg);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
