package webview;

import android.content.pm.PackageInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public abstract class WebViewPackages {
    // The API level seen when this class was set up; callers read it to set the class up first.
    public static int initToken = Build.VERSION.SDK_INT;

    // Before API 26 the framework only tells through WebViewFactory which WebView package it loaded.
    public static PackageInfo loadedWebViewPackage() throws ClassNotFoundException, IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke(null);
    }
}
