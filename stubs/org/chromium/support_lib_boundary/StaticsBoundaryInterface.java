// Stand-in for org.chromium.support_lib_boundary.StaticsBoundaryInterface (the WebView APK boundary, not served by a registry): only the members this app calls.
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
    boolean isMultiProcessEnabled();
}
