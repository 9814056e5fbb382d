// Stand-in for a library popup window (not served by a registry): only the members this app calls.
package o;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.bank.listener.SwitchClickListener;

public class AboutUnionPayPopup extends PopupWindow {
    public AboutUnionPayPopup(Context context) {
        super(context);
        // The content's close view closes the popup.
        ImageView close = new ImageView(context);
        close.setOnClickListener(new SwitchClickListener(8, this));
        FrameLayout content = new FrameLayout(context);
        content.addView(close);
        setContentView(content);
    }

    /** Closes the popup if it is showing. */
    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }
}
