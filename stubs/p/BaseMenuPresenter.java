// Stand-in for androidx.appcompat.view.menu.BaseMenuPresenter (obfuscated p.c_2, not served by a registry): only the members this app calls.
package p;

public class BaseMenuPresenter {
    /** The menu this presenter shows. */
    public MenuBuilder X;
    /** Told when menus close or sub menus open. */
    public MenuPresenterCallback Z;

    public void initForMenu(MenuBuilder menu) {
        X = menu;
        menu.presenters.add(this);
    }

    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        if (Z != null) {
            Z.a(menu, allMenusAreClosing);
        }
    }
}
