/*
 * Declares the provider access used here: feature names for FeatureSets, statics for the
 * multi-process query, the converter for CompatConverterHolder, and a drop-data provider.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public interface WebViewProviderFactory {
    DropDataContentProviderBoundaryInterface getDropDataProvider();

    String[] getSupportedFeatures();

    StaticsBoundaryInterface getStatics();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
