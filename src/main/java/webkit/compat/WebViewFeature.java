/*
 * Base class for features identified by a string key. Each instance adds itself to a shared static
 * set, and isSupported looks the key up in FeatureSets, whose first use loads the provider
 * factory.
 */
package webkit.compat;

import android.os.Build;

import java.util.HashSet;

public abstract class WebViewFeature implements FeatureProvider {
    public static final HashSet registry = new HashSet();
    public final String key;
    public final String name;

    public WebViewFeature(String name, String key) {
        this.name = name;
        this.key = key;
        registry.add(this);
    }

    public abstract boolean isSupportedByFramework();

    public boolean isSupported() {
        HashSet features = FeatureSets.enabledFeatures;
        if (features.contains(key)) {
            return true;
        }
        String buildType = Build.TYPE;
        // Developer builds also accept the ":dev" variant of a feature
        return ("eng".equals(buildType) || "userdebug".equals(buildType)) && features.contains(key + ":dev");
    }
}
