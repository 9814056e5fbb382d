// Stand-in for androidx.appcompat.view.menu.MenuBuilder (obfuscated p.l_2, not served by a registry): only the members this app calls.
package p;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<MenuItemImpl> items = new ArrayList<>();
    public final List<BaseMenuPresenter> presenters = new ArrayList<>();
    private boolean closing;

    /** The menu at the top of a sub menu chain; a plain menu is its own root. */
    public MenuBuilder getRootMenu() {
        return this;
    }

    /** Closes the menu: each presenter hears of it once, even when one closes it again. */
    public void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        for (BaseMenuPresenter presenter : new ArrayList<>(presenters)) {
            presenter.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }
}
