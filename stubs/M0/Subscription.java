// Stand-in for androidx.window's extension subscription (obfuscated M0.d_2, not served by a registry): only the members this app calls.
package M0;

import java.lang.reflect.Method;

// How to undo a registration: call removeMethod on target with listener.
public final class Subscription {
    public final Method removeMethod;
    public final Object target;
    public final Object listener;

    public Subscription(Method remove, Object target, Object listener) {
        this.removeMethod = remove;
        this.target = target;
        this.listener = listener;
    }
}
