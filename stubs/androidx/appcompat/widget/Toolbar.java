// Stand-in for androidx.appcompat.widget.Toolbar (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.bank.listener.SwitchClickListener;
import app.task.DispatchTask;

public class Toolbar extends LinearLayout {
    /** The menu part of the bar. */
    public ActionMenuView V;
    /** Holds the item whose action view is expanded. */
    public i1_2 K0 = new i1_2();
    /** Collapses the expanded action view. */
    public final ImageButton collapseButton;
    private final Runnable showOverflowMenu = new DispatchTask(9, this);

    public Toolbar(Context context) {
        super(context);
        collapseButton = new ImageButton(context);
        collapseButton.setContentDescription("Collapse");
        collapseButton.setVisibility(View.GONE);
        collapseButton.setOnClickListener(new SwitchClickListener(9, this));
        addView(collapseButton);
        V = new ActionMenuView(context);
        addView(V);
    }

    /** Opens the overflow menu once the bar has been laid out. */
    public void postShowOverflowMenu() {
        removeCallbacks(showOverflowMenu);
        post(showOverflowMenu);
    }

    /** Lets item's action view fill the bar until the collapse button is pressed. */
    public void expandActionView(p.n_2 item) {
        if (K0.W != null) {
            K0.W.collapseActionView();
        }
        K0.W = item;
        item.expanded = true;
        item.onCollapse = () -> {
            removeView(item.actionView);
            collapseButton.setVisibility(View.GONE);
            K0.W = null;
        };
        addView(item.actionView);
        collapseButton.setVisibility(View.VISIBLE);
    }
}
