package com.veldavan.face.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

public abstract class ResourceUtil {
    /**
     * The colour a setting names ("#RRGGBB", "#AARRGGBB" or a colour name such as "red"); def when
     * the setting is unset or not a colour.
     */
    public static int getIntColor(Context context, String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return def;
        }
    }
}
