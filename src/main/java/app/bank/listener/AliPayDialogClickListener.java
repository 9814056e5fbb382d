/*
 * Closes the dialog screen on click; every branch calls finish, so any mode value, in range or
 * not, gives the same result.
 */
package app.bank.listener;

import android.view.View;

import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;

public final class AliPayDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final AliPayDialogActivity activity;

    public AliPayDialogClickListener(AliPayDialogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
