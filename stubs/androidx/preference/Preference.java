// Stand-in for androidx.preference.Preference (not served by a registry): only the members this app calls.
package androidx.preference;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/** One row of a settings list: a click goes to its listener, or else starts its intent. */
public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public Context context;
    public boolean enabled = true;
    public Intent intent;
    public OnPreferenceClickListener clickListener;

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
