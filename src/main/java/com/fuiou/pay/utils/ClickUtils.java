package com.fuiou.pay.utils;

import android.os.SystemClock;
import android.view.View;

/** Drops a second click that comes too soon after the last accepted one. */
public final class ClickUtils {
    public static long lastClickTime;
    // per screen: the last click this instance let through
    public long lastViewClickTime;

    /** True when this instance saw a click less than 500 ms ago. */
    public boolean isClickFast(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastViewClickTime != 0 && now - lastViewClickTime < 500) {
            return true;
        }
        lastViewClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(1000);
    }

    public static synchronized boolean isFastDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** After an answer arrives the next click goes through at once. */
    public static synchronized void initLastClickTime() {
        lastClickTime = 0;
    }
}
