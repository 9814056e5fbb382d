// Stand-in for androidx.appcompat.widget.AppCompatSpinner's drop-down popup (obfuscated I_2, not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListPopupWindow;
import android.widget.Spinner;

/** Lists a spinner's choices. */
public class I_2 extends ListPopupWindow {
    /** The spinner this popup serves. */
    public Spinner B0;
    /** The choices shown. */
    public ListAdapter y0;

    public I_2(Context context) {
        super(context);
    }
}
