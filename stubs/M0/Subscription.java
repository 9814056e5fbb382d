// Stand-in for androidx.window's extension subscription (obfuscated M0.Subscription, not served by a registry): only the members this app calls.
package M0;

import java.lang.reflect.Method;

// How to undo a registration: call method a on b with c.
public final class Subscription {
    public final Method a;
    public final Object b;
    public final Object c;

    public Subscription(Method remove, Object target, Object listener) {
        this.a = remove;
        this.b = target;
        this.c = listener;
    }
}
