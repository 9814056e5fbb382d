// Stand-in for kotlin.Unit as the obfuscated P2.i_2 (not served by a registry): only the member this app calls.
package P2;

public final class i_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
