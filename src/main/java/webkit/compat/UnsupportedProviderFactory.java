/*
 * Answers every feature query with nothing and every boundary request with an
 * UnsupportedOperationException carrying the shared message, so feature checks made against it all
 * come out false while asking for a provider object directly throws.
 */
package webkit.compat;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * Used when the installed WebView has no support library glue: it supports no feature, and any
 * provider object asked for throws.
 */
public final class UnsupportedProviderFactory implements WebViewProviderFactory {
    public static final String UNSUPPORTED = "This method is not supported by the current version of the framework and the current WebView APK";

    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }

    @Override
    public String[] getSupportedFeatures() {
        // A new empty array on each call, so no feature name is ever found in it.
        return new String[0];
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        throw new UnsupportedOperationException(UNSUPPORTED);
    }
}
