/*
 * Checks which WebView features report as supported, depending on the WebView provider installed
 * in the Robolectric shadow. installWebViewWithGlue points the shadow's factory provider at a
 * proxy that hands out the test's own class loader. It also sets the WebView package version code
 * that version-gated features compare against. tearDown clears the provider after each test, and
 * the last test runs with no provider installed.
 */
package misc;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import android.webkit.WebViewFactoryProvider;

import java.lang.reflect.Proxy;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import app.event.Dispatcher;
import webkit.compat.*;
import webview.FeatureChecker;

@RunWith(RobolectricTestRunner.class)
public class WebkitFeaturesTest {
    // The installed WebView's class loader holds the test host glue (org.chromium.support_lib_glue).
    private static void installWebViewWithGlue(long versionCode) {
        ClassLoader loader = WebkitFeaturesTest.class.getClassLoader();
        // The proxy answers only getWebViewClassLoader; every other provider call returns null.
        Object provider = Proxy.newProxyInstance(loader, new Class[]{WebViewFactoryProvider.class},
                (p, m, a) -> m.getName().equals("getWebViewClassLoader") ? loader : null);
        // The shadow keeps its provider in a static field, so the provider is set by reflection
        // and cleared again in tearDown.
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", provider);
        PackageInfo webView = new PackageInfo();
        webView.setLongVersionCode(versionCode);
        ShadowWebView.setCurrentWebViewPackage(webView);
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(ShadowWebView.class, "webViewFactoryProvider", null);
    }

    @Test
    public void featuresComeFromTheWebViewProvider() {
        installWebViewWithGlue(636700000L);
        assertEquals(14, ((Dispatcher) WebViewProviderHolder.providerFactory).kind);
        assertTrue(new AlgorithmicDarkeningFeature().isSupported());
        // A feature that the provider does not report is unsupported.
        assertFalse(new FeatureFlag("PAYMENT_REQUEST", "PAYMENT_REQUEST", 2).isSupported());
        // mode 0 needs WebView 636700000 or later, mode 1 asks the provider's statics, mode 2 needs MULTI_PROFILE
        assertTrue(new MultiVersionFeature("PROFILE_URL", "PROFILES", 0).isSupported());
        assertTrue(new MultiVersionFeature("MULTI_PROCESS_QUERY", "PROFILES", 1).isSupported());
        assertTrue(new MultiVersionFeature("PROFILE_COOKIES", "PROFILES", 2).isSupported());
        // Mode 1 is false for a name that the provider's statics do not report.
        assertFalse(new MultiVersionFeature("OTHER", "OTHER", 1).isSupported());
        Dispatcher converter = CompatConverterHolder.webkitToCompatConverter;
        assertEquals(15, converter.kind);
        // The converter holder's Dispatcher targets an object implementing the boundary converter
        // interface.
        assertTrue(converter.target instanceof WebkitToCompatConverterBoundaryInterface);
    }

    @Test
    public void oldWebViewAndDevOnlyFeatures() {
        installWebViewWithGlue(636699999L);
        // 636699999 is one below the mode-0 threshold, so the version-gated feature is off.
        assertFalse(new MultiVersionFeature("PROFILE_URL", "PROFILES", 0).isSupported());
        // "WEB_AUTH:dev" counts on eng and userdebug builds only
        WebViewFeature devOnly = new FeatureFlag("WEB_AUTH", "WEB_AUTH", 2);
        assertFalse(devOnly.isSupported());
        // Switching the build type to userdebug turns the dev-only feature on.
        ShadowBuild.setType("userdebug");
        assertTrue(devOnly.isSupported());
        // Asking about an unknown feature name throws instead of returning false.
        assertThrows(RuntimeException.class, () -> FeatureChecker.isEnabled("NO_SUCH_FEATURE"));
    }

    // A fresh sandbox, where the WebView has no support library glue
    @Test
    @LooperMode(LooperMode.Mode.LEGACY)
    public void webViewWithoutGlueSupportsNothing() {
        assertTrue(WebViewProviderHolder.providerFactory instanceof UnsupportedProviderFactory);
        assertFalse(new AlgorithmicDarkeningFeature().isSupported());
        assertFalse(new MultiVersionFeature("MULTI_PROCESS_QUERY", "MULTI_PROCESS", 1).isSupported());
        assertFalse(new MultiVersionFeature("PROFILE_COOKIES", "PROFILES", 2).isSupported());
        // The fallback factory throws on getStatics rather than returning empty statics.
        assertThrows(UnsupportedOperationException.class, () -> WebViewProviderHolder.providerFactory.getStatics());
    }
}
