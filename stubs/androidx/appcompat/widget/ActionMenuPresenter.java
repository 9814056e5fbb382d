// Stand-in for androidx.appcompat.widget.ActionMenuPresenter (also named j_2 in this app; not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.event.Dispatcher;

import p.MenuItemImpl;

/** Shows the items of its menu that do not fit the bar in an overflow popup. */
public class ActionMenuPresenter extends p.BaseMenuPresenter {
    public final Context context;
    /** The overflow button the popup hangs from. */
    public View overflowButton;
    /** Hears the popup's close and sub menu notices and passes them on to callback. */
    public final p.MenuPresenterCallback popupCallback = new Dispatcher(21, this);
    public PopupMenu overflowPopup;

    public ActionMenuPresenter(Context context) {
        this.context = context;
    }

    /** Shows the overflow popup; false when it is open already or has nothing to show. */
    public boolean showOverflowMenu() {
        if (overflowPopup != null || menu == null || menu.items.isEmpty() || overflowButton == null) {
            return false;
        }
        PopupMenu popup = new PopupMenu(context, overflowButton);
        for (MenuItemImpl item : menu.items) {
            popup.getMenu().add(0, item.id, 0, item.title);
        }
        popup.setOnMenuItemClickListener(clicked -> {
            for (MenuItemImpl item : menu.items) {
                if (item.id == clicked.getItemId() && item.subMenu != null) {
                    return popupCallback.onOpenSubMenu(item.subMenu);
                }
            }
            return false;
        });
        popup.setOnDismissListener(closed -> {
            overflowPopup = null;
            popupCallback.onCloseMenu(menu, true);
        });
        overflowPopup = popup;
        popup.show();
        return true;
    }
}
