package app.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

/** A question with confirm / cancel; the listener hears which (and dismisses the dialog itself when it wants to). */
public final class ConfirmDialog {
    public final AlertDialog dialog;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, ConfirmDialogListener listener) {
        dialog = new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(confirmText, (d, which) -> listener.onConfirm(this, true))
                .setNegativeButton(cancelText, (d, which) -> listener.onConfirm(this, false))
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
