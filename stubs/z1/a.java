// Stand-in for a library sheet dialog (obfuscated z1.a, not served by a registry): only the members this app calls.
package z1;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.bank.listener.SwitchClickListener;

/** A dialog over a full-screen backdrop; a tap on the backdrop closes it. */
public class a extends Dialog {
    public final FrameLayout backdrop;

    public a(Context context, View content) {
        super(context);
        backdrop = new FrameLayout(context);
        backdrop.setOnClickListener(new SwitchClickListener(12, this));
        content.setClickable(true);
        backdrop.addView(content);
        setContentView(backdrop);
    }
}
