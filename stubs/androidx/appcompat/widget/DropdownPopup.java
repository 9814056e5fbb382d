// Stand-in for androidx.appcompat.widget.AppCompatSpinner's drop-down popup (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

import app.installui.ItemClickDispatcher;

/** Lists a spinner's choices below it; a picked choice becomes the spinner's selection. */
public class DropdownPopup extends ListPopupWindow {
    /** The spinner this popup serves. */
    public Spinner spinner;
    /** The choices shown. */
    public ListAdapter adapter;

    public DropdownPopup(Spinner spinner) {
        super(spinner.getContext());
        this.spinner = spinner;
        setAnchorView(spinner);
        setModal(true);
        setOnItemClickListener(new ItemClickDispatcher(2, this));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
