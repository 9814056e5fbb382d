// Stand-in for androidx.appcompat.view.menu.MenuPresenter.Callback (obfuscated p.x_2, not served by a registry): only the members this app calls.
package p;

public interface MenuPresenterCallback {
    /** The menu is closing; closing is true when every menu goes with it. */
    void onCloseMenu(MenuBuilder menu, boolean closing);

    /** A sub menu is about to open; true when the callback handled it. */
    boolean onOpenSubMenu(MenuBuilder subMenu);
}
