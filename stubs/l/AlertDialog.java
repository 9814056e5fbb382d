// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated l.d_2, not served by a registry): only the members this app calls.
package l;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

public class AlertDialog extends Dialog {
    public final AlertController alert;

    public AlertDialog(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        alert = new AlertController(this);
    }

    // A theme id as given, or else the theme's alert dialog theme.
    public static int resolveDialogTheme(Context context, int resId) {
        if (((resId >>> 24) & 0xff) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alert.installContent();
    }
}
