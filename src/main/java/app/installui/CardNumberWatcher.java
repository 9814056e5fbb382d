/*
 * Formats card-number input into space-separated groups of four digits, and enables the next
 * button whenever the field is non-empty. For each edit the three TextWatcher callbacks run in
 * order and share state. beforeTextChanged records the old length and space count and clears the
 * buffer. onTextChanged copies the new text into the buffer and decides whether to reformat.
 * afterTextChanged rebuilds the text, writes it back and repositions the cursor. Modes 0 and 1 run
 * the same steps and differ only in the host activity type.
 */
package app.installui;

import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.quickpay.activity.AddBankCardActivity;

public final class CardNumberWatcher implements TextWatcher {
    /**
     * 0 when built for InstallAddBankCardActivity and 1 for AddBankCardActivity; afterTextChanged
     * casts host according to this value.
     */
    public final int mode;
    public final BaseFuiouActivity host;

    /**
     * Lengths of the text after and before the current edit; only their difference and the new
     * length are tested.
     */
    public int currentLength = 0, lastLength = 0;
    /**
     * Set when the current edit needs reformatting; it also stops the nested edit that setText
     * causes from reformatting again.
     */
    public boolean pending = false;
    public int cursor = 0;
    /**
     * Working copy of the latest text, cleared at each edit and then rebuilt in place with spaces.
     */
    public final StringBuffer buffer;
    public int spaceCount = 0;
    public char[] chars;

    public CardNumberWatcher(InstallAddBankCardActivity activity) {
        mode = 0;
        this.host = activity;
        this.buffer = new StringBuffer();
    }

    public CardNumberWatcher(AddBankCardActivity activity) {
        mode = 1;
        this.host = activity;
        this.buffer = new StringBuffer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0: {
                // Old length and old space count are captured before the field changes; the later
                // callbacks compare against them.
                lastLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
                return;
            }
            case 1: {
                lastLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                spaceCount = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        spaceCount++;
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0: {
                currentLength = s.length();
                buffer.append(s.toString());
                // Reformats only when the length changed and exceeds three, so up to three
                // characters are left alone; if pending is already true, this is the nested edit
                // from setText and it resets the flag instead.
                if (currentLength != lastLength && currentLength > 3 && !pending) {
                    pending = true;
                } else {
                    pending = false;
                }
                return;
            }
            case 1: {
                currentLength = s.length();
                buffer.append(s.toString());
                if (currentLength != lastLength && currentLength > 3 && !pending) {
                    pending = true;
                } else {
                    pending = false;
                }
                return;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                InstallAddBankCardActivity ui = (InstallAddBankCardActivity) host;
                ui.nextButton.setEnabled(!TextUtils.isEmpty(s.toString()));
                if (pending) {
                    cursor = ui.cardNumberEdit.getSelectionEnd();
                    // i advances only when nothing was deleted, so runs of adjacent spaces are all
                    // removed.
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // group the digits in fours, separated by spaces
                    int resultSpaceCount = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        // Each inserted space shifts later digits right by one, so spaces land
                        // after 4, 8, 12 and 16 digits; "12345" becomes "1234 5" with one space at
                        // index 4.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            resultSpaceCount++;
                        }
                    }
                    // Moves the cursor past spaces added by this pass: typing "5" after "1234"
                    // gives cursor 5 and one new space, so the cursor becomes 6, after the "5".
                    if (resultSpaceCount > spaceCount) {
                        cursor += resultSpaceCount - spaceCount;
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    // Clamped so setSelection always gets a position inside the new text.
                    if (cursor > str.length()) {
                        cursor = str.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    // setText fires this watcher again while pending is still true; the nested
                    // onTextChanged clears pending, so the nested afterTextChanged only updates
                    // the button.
                    ui.cardNumberEdit.setText(str);
                    Selection.setSelection(ui.cardNumberEdit.getText(), cursor);
                    // Reset after the write so the next user edit starts from a clear state.
                    pending = false;
                }
                return;
            }
            case 1: {
                AddBankCardActivity ui = (AddBankCardActivity) host;
                ui.nextButton.setEnabled(!TextUtils.isEmpty(s.toString()));
                // Same reformatting steps as mode 0, applied to AddBankCardActivity's views.
                if (pending) {
                    cursor = ui.cardNumberEdit.getSelectionEnd();
                    for (int i = 0; i < buffer.length(); ) {
                        if (buffer.charAt(i) == ' ') {
                            buffer.deleteCharAt(i);
                        } else {
                            i++;
                        }
                    }
                    // group the digits in fours, separated by spaces
                    int resultSpaceCount = 0;
                    for (int i = 0; i < buffer.length(); i++) {
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            resultSpaceCount++;
                        }
                    }
                    if (resultSpaceCount > spaceCount) {
                        cursor += resultSpaceCount - spaceCount;
                    }
                    chars = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), chars, 0);
                    String str = buffer.toString();
                    if (cursor > str.length()) {
                        cursor = str.length();
                    } else if (cursor < 0) {
                        cursor = 0;
                    }
                    ui.cardNumberEdit.setText(str);
                    Selection.setSelection(ui.cardNumberEdit.getText(), cursor);
                    pending = false;
                }
                return;
            }
        }
    }
}
