// Stand-in for a library popup window (obfuscated o.a, not served by a registry): only the members this app calls.
package o;

import android.view.View;
import android.widget.PopupWindow;

import app.bank.listener.SwitchClickListener;

/** A popup showing content, closed by its close view. */
public class a extends PopupWindow {
    public a(View content, View closeView) {
        super(content, -1, -2, true);
        closeView.setOnClickListener(new SwitchClickListener(8, this));
    }

    /** Closes the popup if it is showing. */
    public void a() {
        if (isShowing()) {
            dismiss();
        }
    }
}
