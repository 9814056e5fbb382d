// Stand-in for androidx.core.view.ContentInfoCompat (obfuscated X.g_2, not served by a registry): only the members this app calls.
package X;

public final class g_2 {
    public final f_2 a;

    public g_2(f_2 compat) {
        this.a = compat;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
