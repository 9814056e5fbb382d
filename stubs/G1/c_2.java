// Stand-in for androidx.appcompat's alert list click handler (obfuscated G1.c_2, not served by a registry): only the members this app calls.
package G1;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a dialog's list item goes to the builder's listener; a plain list then closes the dialog. */
public class c_2 implements AdapterView.OnItemClickListener {
    public final l.a builder;
    public final int mode;
    public final l.c_2 controller;

    public c_2(l.a builder, int mode, l.c_2 controller) {
        this.builder = builder;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        builder.h.onClick(controller.b, position);
        if (!builder.i) {
            controller.b.dismiss();
        }
    }
}
