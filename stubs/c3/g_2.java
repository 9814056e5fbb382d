// Stand-in for kotlin.jvm.internal.Intrinsics as the obfuscated c3.g_2 (not served by a registry): only the members this app calls.
package c3;

public abstract class g_2 {
    // Throws when a parameter declared non-null is null.
    public static void e(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
