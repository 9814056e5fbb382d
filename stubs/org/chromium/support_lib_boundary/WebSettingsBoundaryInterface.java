// Stand-in for org.chromium.support_lib_boundary.WebSettingsBoundaryInterface (the WebView APK boundary, not served by a registry): only the members this app calls.
package org.chromium.support_lib_boundary;

public interface WebSettingsBoundaryInterface {
    void setPaymentRequestEnabled(boolean enabled);
}
