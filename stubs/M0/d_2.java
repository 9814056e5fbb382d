// Stand-in for androidx.window's extension subscription (obfuscated M0.d_2, not served by a registry): only the members this app calls.
package M0;

import java.lang.reflect.Method;

// How to undo a registration: call method a on b with c.
public final class d_2 {
    public final Method a;
    public final Object b;
    public final Object c;

    public d_2(Method remove, Object target, Object listener) {
        this.a = remove;
        this.b = target;
        this.c = listener;
    }
}
