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
    public final DialogInterface dialogInterface;
    public final AlertDialog dialog;
    public CharSequence title;
    public ListView listView;
    public Button button;
    public Drawable icon;
    public ImageView iconView;
    public TextView titleView;
    public View customTitleView;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public final int listLayout = R.layout.alert_select_dialog;
    public final int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
    public final int listItemLayout = android.R.layout.select_dialog_item;
    // Message 1 dismisses the dialog it carries
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };

    public AlertController(AlertDialog dialog) {
        this.dialog = dialog;
        this.dialogInterface = dialog;
    }

    // Lays out the custom title (or icon and title), then the list, as the dialog's content.
    public void installContent() {
        LinearLayout root = new LinearLayout(dialog.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        if (customTitleView != null) {
            root.addView(customTitleView);
        } else {
            iconView = new ImageView(dialog.getContext());
            iconView.setImageDrawable(icon);
            iconView.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            root.addView(iconView);
            titleView = new TextView(dialog.getContext());
            titleView.setText(title);
            root.addView(titleView);
        }
        if (listView != null && adapter != null) {
            listView.setAdapter(adapter);
            if (checkedItem > -1) {
                listView.setItemChecked(checkedItem, true);
                listView.setSelection(checkedItem);
            }
            root.addView(listView);
        }
        // The button bar: no dialog of this app sets a button text, so it stays hidden; a click
        // dismisses the dialog.
        button = new Button(dialog.getContext());
        button.setVisibility(View.GONE);
        button.setOnClickListener(new SwitchClickListener(10, this));
        root.addView(button);
        dialog.setContentView(root);
    }
}
