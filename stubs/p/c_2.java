// Stand-in for androidx.appcompat.view.menu.BaseMenuPresenter (obfuscated p.c_2, not served by a registry): only the members this app calls.
package p;

public class c_2 {
    /** The menu this presenter shows. */
    public l_2 X;
    /** Told when menus close or sub menus open. */
    public x_2 Z;

    public void initForMenu(l_2 menu) {
        X = menu;
        menu.presenters.add(this);
    }

    public void onCloseMenu(l_2 menu, boolean allMenusAreClosing) {
        if (Z != null) {
            Z.a(menu, allMenusAreClosing);
        }
    }
}
