// Stand-in for androidx.appcompat.widget.AppCompatSpinner's drop-down popup (obfuscated I_2, not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import app.installui.ItemClickDispatcher;

/** Lists a spinner's choices; a tap selects the choice in the spinner and closes the popup. */
public class I_2 extends ListPopupWindow {
    /** The spinner this popup serves. */
    public final Spinner B0;
    /** The choices shown. */
    public ListAdapter y0;

    public I_2(Context context, Spinner spinner) {
        super(context);
        B0 = spinner;
        setAnchorView(spinner);
        setModal(true);
        setOnItemClickListener(new ItemClickDispatcher(2, this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        y0 = adapter;
    }
}
