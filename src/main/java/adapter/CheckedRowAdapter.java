/*
 * A base list adapter over the public items list: subclasses fill each row through bind, then
 * getView sets the row's check icon from selectedPosition, so at most one row looks checked at a
 * time.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fuiou.pay.lib.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of fuiou_item_install_row; the row at selectedPosition shows as checked. */
public abstract class CheckedRowAdapter<T> extends BaseAdapter {
    public final List<T> items = new ArrayList<>();
    /**
     * Not range-checked; a value outside 0..count-1, such as -1, leaves every row unchecked, and
     * rows already drawn keep their icon until the list redraws them.
     */
    public int selectedPosition;

    CheckedRowAdapter(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /** Fills the row's title (and icon) for item. */
    abstract void bind(View row, T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so bind and the icon update below must set every
        // view the row shows, or an earlier item's data stays visible.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuiou_item_install_row, parent, false);
        }
        bind(convertView, items.get(position));
        ((ImageView) convertView.findViewById(R.id.fuiou_item_check)).setImageResource(
                position == selectedPosition ? R.drawable.fuiou_checkbox_check : R.drawable.fuiou_checkbox_uncheck);
        return convertView;
    }
}
