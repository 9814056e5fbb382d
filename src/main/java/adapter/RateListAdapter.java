package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Instalment rates of InstallRateActivity; the row at selectedPosition shows as checked.
 */
public final class RateListAdapter extends BaseAdapter {
    public final List<AllInstalRateRes.RateListBean> items = new ArrayList<>();
    public int selectedPosition = -1;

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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fuiou_item_install_row, parent, false);
        }
        AllInstalRateRes.RateListBean item = items.get(position);
        ((TextView) convertView.findViewById(R.id.fuiou_item_title)).setText(
                parent.getContext().getString(R.string.fuiou_install_periods, item.instal_num, item.instal_amt, item.instal_fee));
        ((ImageView) convertView.findViewById(R.id.fuiou_item_check)).setImageResource(
                position == selectedPosition ? R.drawable.fuiou_checkbox_check : R.drawable.fuiou_checkbox_uncheck);
        return convertView;
    }
}
