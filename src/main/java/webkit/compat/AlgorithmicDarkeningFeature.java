/*
 * Reports support for algorithmic darkening. The framework path needs API 33. Otherwise
 * isSupported first requires the provider to list the feature, then accepts API 29 and above
 * outright. Below API 29 the installed WebView package must have a major version of at least 105.
 */
package webkit.compat;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import webview.WebViewPackages;

import java.lang.reflect.InvocationTargetException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AlgorithmicDarkeningFeature extends WebViewFeature {
    public final Pattern leadingDigitsPattern = Pattern.compile("\\A\\d+");

    public AlgorithmicDarkeningFeature() {
        super("ALGORITHMIC_DARKENING", "ALGORITHMIC_DARKENING");
    }

    @Override
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    @Override
    public boolean isSupported() {
        if (!super.isSupported()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Reads the field so that WebViewPackages is initialized first
        int initToken = WebViewPackages.initToken;
        PackageInfo webViewPackage;
        boolean supported = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webViewPackage = WebView.getCurrentWebViewPackage();
        } else {
            try {
                // Below API 26 the package comes from a reflective lookup; any reflection failure
                // counts as no package, so the feature is reported unsupported.
                webViewPackage = WebViewPackages.loadedWebViewPackage();
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                webViewPackage = null;
            }
        }
        if (webViewPackage == null) {
            return false;
        }
        Matcher m = this.leadingDigitsPattern.matcher(webViewPackage.versionName);
        // Only leading digits count: versionName 104.0.5112.97 gives 104 and false, 105.0 gives
        // 105 and true, and a name that does not start with a digit gives false.
        if (m.find() && Integer.parseInt(webViewPackage.versionName.substring(m.start(), m.end())) >= 105) {
            supported = true;
        }
        return supported;
    }
}
