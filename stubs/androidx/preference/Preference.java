// Stand-in for androidx.preference.Preference (not served by a registry): only the members this app calls.
package androidx.preference;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.bank.listener.SwitchClickListener;

/** One row of a settings list: a click goes to its listener, or else starts its intent. */
public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public Context context;
    public CharSequence title;
    public boolean enabled = true;
    public Intent intent;
    public OnPreferenceClickListener clickListener;

    /** Binds the row view showing this preference: a click on the row is a click on it. */
    public void onBindView(View row) {
        row.setOnClickListener(new SwitchClickListener(11, this));
    }

    @Override
    public String toString() {
        return String.valueOf(title);
    }

    /** The row was clicked. */
    public void performClick(View view) {
        if (!enabled) {
            return;
        }
        if (clickListener != null && clickListener.onPreferenceClick(this)) {
            return;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
