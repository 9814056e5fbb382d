// Stand-in for androidx.appcompat.widget.ActionMenuView (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    /** Presents the menu's overflow items. */
    public ActionMenuPresenter presenter;

    public ActionMenuView(Context context) {
        super(context);
        ImageButton overflow = new ImageButton(context);
        overflow.setContentDescription("More options");
        addView(overflow);
        presenter = new ActionMenuPresenter(context);
        presenter.overflowButton = overflow;
        presenter.initForMenu(new p.MenuBuilder());
        overflow.setOnClickListener(v -> presenter.showOverflowMenu());
    }
}
