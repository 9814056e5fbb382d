package webview;

import webkit.compat.FeatureFlag;
import webkit.compat.MultiProcessSupport;
import webkit.compat.WebViewFeature;

public abstract class FeatureChecker {
    public static final FeatureFlag multiProfile = new FeatureFlag("MULTI_PROFILE", "MULTI_PROFILE", 2);

    /**
     * True when any registered feature of that name is supported. A name no feature carries is a
     * programming error and throws.
     */
    public static boolean isEnabled(String name) {
        // Makes sure the features others depend on are registered
        WebViewFeature multiProcess = MultiProcessSupport.feature;
        boolean known = false;
        for (Object o : WebViewFeature.registry.toArray()) {
            WebViewFeature feature = (WebViewFeature) o;
            if (feature.name.equals(name)) {
                known = true;
                if (feature.isSupported()) {
                    return true;
                }
            }
        }
        if (!known) {
            throw new RuntimeException("Unknown feature " + name);
        }
        return false;
    }
}
