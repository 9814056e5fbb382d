/*
 * Copies the provider factory's supported feature names into a set once, at class initialization,
 * for WebViewFeature lookups.
 */
package webkit.compat;

import java.util.Arrays;
import java.util.HashSet;

public abstract class FeatureSets {
    public static final HashSet enabledFeatures;

    static {
        enabledFeatures = new HashSet(Arrays.asList(WebViewProviderHolder.providerFactory.getSupportedFeatures()));
    }
}
