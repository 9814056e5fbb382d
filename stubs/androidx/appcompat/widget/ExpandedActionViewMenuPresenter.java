// Stand-in for androidx.appcompat.widget.Toolbar's expanded action view presenter (obfuscated i1_2, not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

/** Keeps the item whose action view fills the toolbar. */
public class ExpandedActionViewMenuPresenter {
    /** The expanded item, or null. */
    public p.MenuItemImpl currentExpandedItem;
}
