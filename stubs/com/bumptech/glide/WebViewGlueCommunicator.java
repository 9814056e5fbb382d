// Stand-in for androidx.webkit's WebView glue lookup (WebViewGlueCommunicator, not served by a registry): only the member this app calls.
package com.bumptech.glide;

import android.os.Build;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WebViewGlueCommunicator {
    /**
     * The provider factory handler of the installed WebView APK, fetched from its own class loader.
     * A WebView without the support library glue throws ClassNotFoundException.
     */
    public static Object fetchProviderFactory() throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        ClassLoader loader;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            loader = WebView.getWebViewClassLoader();
        } else {
            Method getProvider = Class.forName("android.webkit.WebViewFactory").getDeclaredMethod("getProvider");
            getProvider.setAccessible(true);
            loader = getProvider.invoke(null).getClass().getClassLoader();
        }
        Class glue = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader);
        return glue.getDeclaredMethod("createWebViewProviderFactory").invoke(null);
    }
}
