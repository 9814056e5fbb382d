// Stand-in for androidx.appcompat.app.AlertController.AlertParams (obfuscated l.a, not served by a registry): only the members this app calls.
package l;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

// What a dialog builder collects before the dialog is made.
public class AlertParams {
    public final Context a;
    public final LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    // Custom title view
    public View e;
    public DialogInterface.OnKeyListener f;
    public ListAdapter g;
    public DialogInterface.OnClickListener h;
    // Single choice list
    public boolean i;
    // Checked item, -1 for none
    public int j = -1;

    public AlertParams(Context context) {
        this.a = context;
        this.b = LayoutInflater.from(context);
    }
}
