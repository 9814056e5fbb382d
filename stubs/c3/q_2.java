// Stand-in for kotlin.jvm.internal.Reflection as the obfuscated c3.q_2 (not served by a registry): only the members this app calls.
package c3;

import kotlin.reflect.KClass;

public abstract class q_2 {
    public static KClass a(Class type) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(type);
    }
}
