// Stand-in for androidx.appcompat.widget.Toolbar (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class Toolbar extends LinearLayout {
    /** The menu part of the bar. */
    public ActionMenuView V;
    /** Holds the item whose action view is expanded. */
    public i1_2 K0 = new i1_2();

    public Toolbar(Context context) {
        super(context);
    }
}
