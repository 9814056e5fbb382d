// Stand-in for androidx.appcompat.app.AlertController.RecycleListView (not served by a registry): only the members this app calls.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

// The list of an alert dialog, inflated from res/layout/alert_select_dialog.xml.
public class AlertController$RecycleListView extends ListView {
    public AlertController$RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
