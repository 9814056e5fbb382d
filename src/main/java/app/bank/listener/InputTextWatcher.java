/*
 * Text watcher whose mode picks one of three uses. Modes 0 and 1 copy each non-empty card-number
 * edit into the order of one of two add-card screens, and any other mode refreshes a SearchView's
 * buttons on every change. Because empty text is skipped, clearing the card field leaves
 * order.cardNo holding its last non-empty value.
 */
package app.bank.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;

public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public InputTextWatcher(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.mode) {
            case 0:
                // The null and empty checks mean order.cardNo only ever changes to a non-empty
                // string.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    ((AddBankActivity) this.target).order.cardNo = editable.toString();
                    return;
                }
                return;
            case 1:
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    ((InstallAddBankActivity) this.target).order.cardNo = editable.toString();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
            // The card-number modes act in afterTextChanged instead.
            case 1:
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                // userQuery is refreshed from the field first, because updateSubmitButton and the checks below depend on
                // the current text.
                searchView.userQuery = searchView.searchSrcTextView.getText();
                boolean hasText = !TextUtils.isEmpty(searchView.userQuery);
                searchView.updateSubmitButton(hasText);
                boolean showVoice = true;
                // voiceButton is shown, and goButton hidden, only when voiceButtonEnabled
                // is set, iconified is not, and the text is empty.
                int voiceVisibility = View.GONE;
                // with empty text the second button replaces the first one
                if (!searchView.voiceButtonEnabled || searchView.iconified || hasText) {
                    showVoice = false;
                }
                // Example: voice enabled, not iconified and empty text give showVoice true, so
                // goButton hides and voiceButton shows. Typing one character makes hasText true
                // and voiceButton goes back to GONE, while goButton's visibility is then left to
                // updateSubmitButton.
                if (showVoice) {
                    searchView.goButton.setVisibility(View.GONE);
                    voiceVisibility = View.VISIBLE;
                }
                searchView.voiceButton.setVisibility(voiceVisibility);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                return;
        }
    }
}
