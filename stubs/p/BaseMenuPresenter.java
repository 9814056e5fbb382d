// Stand-in for androidx.appcompat.view.menu.BaseMenuPresenter (obfuscated p.c_2, not served by a registry): only the members this app calls.
package p;

public class BaseMenuPresenter {
    /** The menu this presenter shows. */
    public MenuBuilder menu;
    /** Told when menus close or sub menus open. */
    public MenuPresenterCallback callback;

    public void initForMenu(MenuBuilder menu) {
        this.menu = menu;
        menu.presenters.add(this);
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }
}
