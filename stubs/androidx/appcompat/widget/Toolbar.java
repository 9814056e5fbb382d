// Stand-in for androidx.appcompat.widget.Toolbar (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.bank.listener.SwitchClickListener;
import app.task.DispatchTask;

public class Toolbar extends LinearLayout {
    /** The menu part of the bar. */
    public ActionMenuView menuView;
    /** Holds the item whose action view is expanded. */
    public ExpandedActionViewMenuPresenter expandedMenuPresenter = new ExpandedActionViewMenuPresenter();
    private final Runnable showOverflow = new DispatchTask(9, this);

    public Toolbar(Context context) {
        super(context);
        // Collapses the expanded action view, if any
        ImageButton collapse = new ImageButton(context);
        collapse.setOnClickListener(new SwitchClickListener(9, this));
        addView(collapse);
        menuView = new ActionMenuView(context);
        addView(menuView);
    }

    /** The menu key opens the overflow once it is released. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_MENU) {
            return super.onKeyUp(keyCode, event);
        }
        post(showOverflow);
        return true;
    }
}
