// Stand-in for androidx.appcompat.app.AlertController (obfuscated l.c_2, not served by a registry): only the members this app calls.
package l;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.bank.listener.SwitchClickListener;

import com.weltavex.cbg.R;

// Builds and holds the views of an alert dialog.
public class AlertController {
    public final DialogInterface b;
    public final AlertDialog dialog;
    public CharSequence d;
    public ListView e;
    public Button f;
    public Drawable j;
    public ImageView k_3;
    public TextView l;
    public View n;
    public ListAdapter o;
    public int p = -1;
    public final int r = R.layout.alert_select_dialog;
    public final int s = android.R.layout.select_dialog_singlechoice;
    public final int t = android.R.layout.select_dialog_item;
    // Message 1 dismisses the dialog it carries
    public final Handler v = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };

    public AlertController(AlertDialog dialog) {
        this.dialog = dialog;
        this.b = dialog;
    }

    // Lays out the custom title (or icon and title), then the list, as the dialog's content.
    public void a() {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (n != null) {
            root.addView(n);
        } else {
            k_3 = new ImageView(dialog.getContext());
            k_3.setImageDrawable(j);
            k_3.setVisibility(j != null ? View.VISIBLE : View.GONE);
            root.addView(k_3);
            l = new TextView(dialog.getContext());
            l.setText(d);
            root.addView(l);
        }
        if (e != null && o != null) {
            e.setAdapter(o);
            if (p > -1) {
                e.setItemChecked(p, true);
                e.setSelection(p);
            }
            root.addView(e);
        }
        // The button bar: no dialog of this app sets a button text, so it stays hidden; a click
        // dismisses the dialog.
        f = new Button(dialog.getContext());
        f.setVisibility(View.GONE);
        f.setOnClickListener(new SwitchClickListener(10, this));
        root.addView(f);
        dialog.setContentView(root);
    }
}
