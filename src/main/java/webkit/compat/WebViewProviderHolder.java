/*
 * Resolves the WebView provider factory once, during class initialization, by wrapping the fetched
 * factory in a boundary proxy and then in a Dispatcher of type 14. A ClassNotFoundException falls
 * back to UnsupportedProviderFactory. Other reflection failures are rethrown, and during static
 * initialization they surface as ExceptionInInitializerError, which leaves the class unusable.
 */
package webkit.compat;

import java.lang.reflect.InvocationTargetException;

import app.event.Dispatcher;

import boundary.BoundaryInterfaceFactory;

import com.bumptech.glide.WebViewGlueCommunicator;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

public abstract class WebViewProviderHolder {
    public static final WebViewProviderFactory providerFactory;

    static {
        WebViewProviderFactory factory;
        try {
            factory = new Dispatcher(14,
                    BoundaryInterfaceFactory.createProxy(
                            WebViewProviderFactoryBoundaryInterface.class, WebViewGlueCommunicator.fetchProviderFactory()));
        } catch (ClassNotFoundException e) {
            factory = new UnsupportedProviderFactory();
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
        providerFactory = factory;
    }
}
