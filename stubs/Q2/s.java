// Stand-in for an obfuscated Kotlin collections helper (kotlin EmptyList, not served by a registry): only the member this app calls.
package Q2;

public final class s {
    // The shared empty, read-only list
    public static final java.util.List V = java.util.Collections.emptyList();
}
