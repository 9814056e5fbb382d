package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.bank.BankUtils;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Banks of InstallBankListActivity; a bank with a stored card shows its masked number.
 */
public final class InstallBankListAdapter extends BaseAdapter {
    public final List<AllInstalListRes.BankListBean> items = new ArrayList<>();
    public int selectedPosition = 0;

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
        AllInstalListRes.BankListBean item = items.get(position);
        String title = item.card_nm;
        // card_no is "card_phone" for a stored card; only the card part is shown
        String cardNo = TextUtils.isEmpty(item.card_no) ? "" : item.card_no.split("_")[0];
        if (cardNo.length() >= 4) {
            title = title + " " + BankUtils.maskCardNumber(cardNo);
        }
        ((TextView) convertView.findViewById(R.id.fuiou_item_title)).setText(title);
        ((ImageView) convertView.findViewById(R.id.fuiou_item_icon)).setImageResource(BankUtils.getBankIconRes(item.ins_cd));
        ((ImageView) convertView.findViewById(R.id.fuiou_item_check)).setImageResource(
                position == selectedPosition ? R.drawable.fuiou_checkbox_check : R.drawable.fuiou_checkbox_uncheck);
        return convertView;
    }
}
