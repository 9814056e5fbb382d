// Stand-in for a library popup window (obfuscated o.a, not served by a registry): only the members this app calls.
package o;

import android.widget.PopupWindow;

public class a extends PopupWindow {
    /** Closes the popup if it is showing. */
    public void a() {
        if (isShowing()) {
            dismiss();
        }
    }
}
