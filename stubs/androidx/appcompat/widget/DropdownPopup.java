// Stand-in for androidx.appcompat.widget.AppCompatSpinner's drop-down popup (obfuscated I_2, not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import app.installui.ItemClickDispatcher;

/** Lists a spinner's choices below it; a picked choice becomes the spinner's selection. */
public class I_2 extends ListPopupWindow {
    /** The spinner this popup serves. */
    public Spinner B0;
    /** The choices shown. */
    public ListAdapter y0;

    public I_2(Spinner spinner) {
        super(spinner.getContext());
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
