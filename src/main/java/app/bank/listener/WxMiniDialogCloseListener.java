/*
 * Closes WxMiniDialogActivity on any click. Each mode value, whether 0, 1 or another, reaches the
 * same finish() call, so mode does not change what the click does.
 */
package app.bank.listener;

import android.view.View;

import com.fuiou.pay.lib.bank.activity.WxMiniDialogActivity;

public final class WxMiniDialogCloseListener implements View.OnClickListener {

    public final WxMiniDialogActivity activity;
    public final int mode;

    public WxMiniDialogCloseListener(WxMiniDialogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three branches finish the activity the same way.
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
