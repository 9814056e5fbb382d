package app.bank.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;

import app.pay.net.PayApiClient;
import order.BankPayOrder;

/**
 * Mode 0 expects an AddBankActivity, mode 1 an InstallAddBankActivity, and any other mode a
 * SearchView. The target must be of the matching type.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FocusChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.mode) {
            case 0:
                // the card number is checked once its field loses focus
                if (!z) {
                    AddBankActivity addBankActivity2 = (AddBankActivity) this.target;
                    // An empty field skips the lookup. The result arrives in AddBankCallback type
                    // 0, which may clear the field again on a bank mismatch.
                    if (!TextUtils.isEmpty(addBankActivity2.cardNoEdit.getText().toString())) {
                        PayApiClient payClient = PayApiClient.getInstance();
                        BankPayOrder bankPayOrder = addBankActivity2.order;
                        payClient.requestBankCardCheck(true, bankPayOrder, new AddBankCallback(addBankActivity2, 0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Same focus rule for the install screen; the result goes to
                // InstallAddBankCallback type 0.
                if (!z) {
                    InstallAddBankActivity installAddBankActivity2 = (InstallAddBankActivity) this.target;
                    if (!TextUtils.isEmpty(installAddBankActivity2.cardNoEdit.getText().toString())) {
                        PayApiClient payClient2 = PayApiClient.getInstance();
                        payClient2.requestCardBindCheck(true, installAddBankActivity2.order, new InstallAddBankCallback(installAddBankActivity2, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                // Other modes forward the change to the SearchView's own listener, passing the
                // SearchView rather than the inner view. Nothing happens when no listener is set.
                View.OnFocusChangeListener onFocusChangeListener = searchView.queryFocusListener;
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, z);
                    return;
                }
                return;
        }
    }
}
