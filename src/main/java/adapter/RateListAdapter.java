package adapter;

import android.view.View;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.lib.R;

/**
 * Instalment rates of InstallRateActivity; no row is checked until one is chosen.
 */
public final class RateListAdapter extends CheckedRowAdapter<AllInstalRateRes.RateListBean> {
    public RateListAdapter() {
        super(-1);
    }

    @Override
    void bind(View row, AllInstalRateRes.RateListBean item) {
        ((TextView) row.findViewById(R.id.fuiou_item_title)).setText(
                row.getContext().getString(R.string.fuiou_install_periods, item.instal_num, item.instal_amt, item.instal_fee));
    }
}
