// Stand-in for androidx.appcompat.app.AlertController.CheckedItemAdapter (obfuscated l.b_2, not served by a registry): only the members this app calls.
package l;

import android.content.Context;
import android.widget.ArrayAdapter;

// Rows of an alert list with stable ids (the position).
public class CheckedItemAdapter extends ArrayAdapter {
    public CheckedItemAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
