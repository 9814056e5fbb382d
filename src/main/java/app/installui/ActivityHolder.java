package app.installui;

import android.app.Activity;

/**
 * Holds an activity and has no behavior of its own.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
