// Stand-in for org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface (the WebView APK boundary, not served by a registry): only the members this app calls.
package org.chromium.support_lib_boundary;

// The app calls none of its members: it is only obtained from the provider and held.
public interface WebkitToCompatConverterBoundaryInterface {
}
