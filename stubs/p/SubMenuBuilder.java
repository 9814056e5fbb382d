// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder (obfuscated p.E_2, not served by a registry): only the members this app calls.
package p;

public class SubMenuBuilder extends MenuBuilder {
    /** The menu this sub menu hangs from. */
    public final MenuBuilder v0;
    /** The item that opens this sub menu. */
    public final MenuItemImpl w0;

    public SubMenuBuilder(MenuBuilder parent, MenuItemImpl item) {
        this.v0 = parent;
        this.w0 = item;
    }

    @Override
    public MenuBuilder k() {
        return v0.k();
    }
}
