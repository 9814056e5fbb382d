/*
 * Creates one shared Dispatcher around the provider factory's converter when the class is first
 * initialized.
 */
package webkit.compat;

import app.event.Dispatcher;

public abstract class CompatConverterHolder {
    public static final Dispatcher webkitToCompatConverter = new Dispatcher(15, WebViewProviderHolder.providerFactory.getWebkitToCompatConverter());
}
