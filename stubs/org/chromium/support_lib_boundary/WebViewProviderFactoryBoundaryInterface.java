// Stand-in for org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface (the WebView APK boundary, not served by a registry): only the members this app calls.
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

// The WebView provider's entry point; each getter hands back a handler that a boundary proxy wraps.
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getDropDataProvider();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
