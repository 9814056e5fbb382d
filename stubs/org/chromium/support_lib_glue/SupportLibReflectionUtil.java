// Stand-in for org.chromium.support_lib_glue.SupportLibReflectionUtil (the WebView APK's glue, found by reflection; not served by a registry): only the members this app calls.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

/** The glue of the installed WebView APK that supports the listed features and runs multi-process. */
public final class SupportLibReflectionUtil {
    public static String[] features = {"ALGORITHMIC_DARKENING", "MULTI_PROCESS", "MULTI_PROFILE", "PROFILES", "WEB_AUTH:dev"};

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler statics = (proxy, m, args) -> m.getName().equals("isMultiProcessEnabled");
        InvocationHandler converter = (proxy, m, args) -> null;
        return (proxy, m, args) -> switch (m.getName()) {
            case "getSupportedFeatures" -> features;
            case "getStatics" -> statics;
            case "getWebkitToCompatConverter" -> converter;
            default -> null;
        };
    }
}
