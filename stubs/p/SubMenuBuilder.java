// Stand-in for androidx.appcompat.view.menu.SubMenuBuilder (obfuscated p.E_2, not served by a registry): only the members this app calls.
package p;

public class SubMenuBuilder extends MenuBuilder {
    /** The menu this sub menu hangs from. */
    public final MenuBuilder parentMenu;
    /** The item that opens this sub menu. */
    public final MenuItemImpl item;

    public SubMenuBuilder(MenuBuilder parent, MenuItemImpl item) {
        this.parentMenu = parent;
        this.item = item;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
