// Stand-in for kotlin.jvm.functions.Function1 as the obfuscated b3.l_2 (not served by a registry): only the members this app calls.
package b3;

public interface l_2 extends kotlin.jvm.functions.Function1 {
}
