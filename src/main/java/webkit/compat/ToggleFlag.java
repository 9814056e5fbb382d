/*
 * A Dispatcher subclass whose setPaymentEnabled override has an empty body, so calls through it
 * have no effect.
 */
package webkit.compat;

import app.event.Dispatcher;

public final class ToggleFlag extends Dispatcher {
    @Override
    public final void setPaymentEnabled(boolean enabled) {
    }

    public ToggleFlag(int type, Object value) {
        super(type, value);
    }
}
