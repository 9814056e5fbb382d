/*
 * Reacts to focus changes by mode. Modes 0 and 1 check the typed card number on one of two
 * add-card screens when its field loses focus, and any other mode forwards the event to the
 * SearchView's queryFocusListener. target must be of the type that the mode casts to.
 */
package app.bank.listener;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;

import app.pay.net.PayApiClient;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public FocusChangeListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0:
                // the card number is checked once its field loses focus
                if (!hasFocus) {
                    AddBankActivity activity = (AddBankActivity) this.target;
                    // An empty field sends no request; a non-empty one starts the check whose
                    // result AddBankCallback type 0 handles.
                    if (!TextUtils.isEmpty(activity.cardNoEdit.getText().toString())) {
                        PayApiClient.getInstance().requestBankCardCheck(true, activity.order, new AddBankCallback(activity, 0));
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (!hasFocus) {
                    InstallAddBankActivity activity = (InstallAddBankActivity) this.target;
                    if (!TextUtils.isEmpty(activity.cardNoEdit.getText().toString())) {
                        // The install screen uses the bind-check request and
                        // InstallAddBankCallback type 0 instead.
                        PayApiClient.getInstance().requestCardBindCheck(true, activity.order, new InstallAddBankCallback(activity, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                View.OnFocusChangeListener onFocusChangeListener = searchView.queryFocusListener;
                if (onFocusChangeListener != null) {
                    // The search view itself, not the focused child view, is passed as the source,
                    // and a null listener makes the event a no-op.
                    onFocusChangeListener.onFocusChange(searchView, hasFocus);
                    return;
                }
                return;
        }
    }
}
