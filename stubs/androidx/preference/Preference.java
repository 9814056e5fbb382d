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

    public final Context context;
    public boolean enabled = true;
    public Intent intent;
    public OnPreferenceClickListener clickListener;

    public Preference(Context context) {
        this.context = context;
    }

    /** Makes view the row of this preference. */
    public void bindView(View view) {
        view.setOnClickListener(new SwitchClickListener(11, this));
    }

    /** The row was clicked. */
    public void h(View view) {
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
