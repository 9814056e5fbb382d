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
    public final Context context;
    public final LayoutInflater inflater;
    public Drawable icon;
    public CharSequence title;
    // Custom title view
    public View customTitleView;
    public DialogInterface.OnKeyListener onKeyListener;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener onClickListener;
    // Single choice list
    public boolean isSingleChoice;
    // Checked item, -1 for none
    public int checkedItem = -1;

    public AlertParams(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
}
