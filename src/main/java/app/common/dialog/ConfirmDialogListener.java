/*
 * Told which ConfirmDialog button was pressed; confirmed is true for the positive one.
 */
package app.common.dialog;

public interface ConfirmDialogListener {
    void onConfirm(ConfirmDialog dialog, boolean confirmed);
}
