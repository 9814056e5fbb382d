// Stand-in for androidx.appcompat's alert list click handler (obfuscated G1.c_2, not served by a registry): only the members this app calls.
package G1;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a dialog's list item goes to the builder's listener; a plain list then closes the dialog. */
public class AlertListClickHandler implements AdapterView.OnItemClickListener {
    public final l.AlertParams builder;
    public final int mode;
    public final l.AlertController controller;

    public AlertListClickHandler(l.AlertParams builder, int mode, l.AlertController controller) {
        this.builder = builder;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.onClickListener.onClick(controller.dialogInterface, position);
        if (!builder.isSingleChoice) {
            controller.dialogInterface.dismiss();
        }
    }
}
