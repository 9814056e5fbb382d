/*
 * Decides feature support in one of three ways chosen by mode. Mode 0 also needs a minimum WebView
 * package version code. Mode 1 asks the provider statics whether multi-process is enabled. Any
 * other mode needs MULTI_PROFILE to be enabled. Every path also requires the base FeatureFlag
 * check.
 */
package webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import webview.FeatureChecker;
import webview.WebViewPackages;
import content.VersionCodeReader;

import java.lang.reflect.InvocationTargetException;

public final class MultiVersionFeature extends FeatureFlag {
    public final int mode;

    public MultiVersionFeature(String name, String key, int mode) {
        super(name, key, 2);
        this.mode = mode;
    }

    @Override
    public final boolean isSupported() {
        boolean supported;
        switch (this.mode) {
            case 0:
                if (super.isSupported()) {
                    // Reads the field so that WebViewPackages is initialized first
                    int initToken = WebViewPackages.initToken;
                    PackageInfo webViewPackage;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        webViewPackage = WebView.getCurrentWebViewPackage();
                    } else {
                        try {
                            webViewPackage = WebViewPackages.loadedWebViewPackage();
                        } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                            webViewPackage = null;
                        }
                    }
                    // A missing package, including one lost to a failed reflective lookup below
                    // API 26, means unsupported.
                    if (webViewPackage != null) {
                        // From API 28 the long version code is read, below that the int field;
                        // either must reach 636700000.
                        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? VersionCodeReader.getLongVersionCode(webViewPackage) : webViewPackage.versionCode) >= 636700000) {
                            return true;
                        }
                    }
                }
                return false;
            case 1:
                supported = super.isSupported() && FeatureChecker.isEnabled("MULTI_PROCESS");
                if (supported) {
                    // Reads the field so that WebViewPackages is initialized first
                    int initToken = WebViewPackages.initToken;
                    // Once multi-process is reported, an unsupported MultiProcessSupport feature
                    // throws UnsupportedOperationException instead of returning false.
                    if (MultiProcessSupport.feature.isSupported()) {
                        return WebViewProviderHolder.providerFactory.getStatics().isMultiProcessEnabled();
                    }
                    throw new UnsupportedOperationException(UnsupportedProviderFactory.UNSUPPORTED);
                }
                return supported;
            default:
                // FeatureChecker is consulted first, so the base check runs only when
                // MULTI_PROFILE is enabled.
                return FeatureChecker.isEnabled("MULTI_PROFILE") && super.isSupported();
        }
    }
}
