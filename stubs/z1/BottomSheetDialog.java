// Stand-in for a library bottom sheet dialog (not served by a registry): only the members this app calls.
package z1;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.bank.listener.SwitchClickListener;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context) {
        super(context);
    }

    /** Shows view as a sheet at the bottom; a tap on the area around it closes the dialog. */
    @Override
    public void setContentView(View view) {
        FrameLayout outside = new FrameLayout(getContext());
        outside.setOnClickListener(new SwitchClickListener(12, this));
        view.setClickable(true);
        outside.addView(view, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        super.setContentView(outside);
    }
}
