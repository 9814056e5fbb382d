// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (obfuscated p.n_2, not served by a registry): only the members this app calls.
package p;

import android.view.View;

public class MenuItemImpl {
    public final MenuBuilder menu;
    public final int id;
    public final CharSequence title;
    public View actionView;
    public boolean expanded;
    /** The sub menu this item opens, or null. */
    public SubMenuBuilder subMenu;
    /** Told when the expanded action view collapses. */
    public Runnable onCollapse;

    public MenuItemImpl(MenuBuilder menu, int id, CharSequence title) {
        this.menu = menu;
        this.id = id;
        this.title = title;
    }

    /** Collapses an expanded action view; false when there was nothing to collapse. */
    public boolean collapseActionView() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        if (onCollapse != null) {
            onCollapse.run();
        }
        return true;
    }
}
