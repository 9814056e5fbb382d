// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder (obfuscated p.E_2, not served by a registry): only the members this app calls.
package p;

public class E_2 extends l_2 {
    /** The menu this sub menu hangs from. */
    public final l_2 v0;
    /** The item that opens this sub menu. */
    public final n_2 w0;

    public E_2(l_2 parent, n_2 item) {
        this.v0 = parent;
        this.w0 = item;
    }

    @Override
    public l_2 k() {
        return v0.k();
    }
}
