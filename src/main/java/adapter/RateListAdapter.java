package adapter;

import android.view.View;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;

/**
 * Instalment rates of InstallRateActivity, amounts in yuan; no row is checked until one is chosen.
 */
public final class RateListAdapter extends CheckedRowAdapter<AllInstalRateRes.RateListBean> {
    public RateListAdapter() {
        super(-1);
    }

    @Override
    void bind(View row, AllInstalRateRes.RateListBean item) {
        ((TextView) row.findViewById(R.id.fuiou_item_title)).setText(
                row.getContext().getString(R.string.fuiou_install_periods, item.instal_num,
                        PayBankActivity.amount(item.instal_amt), PayBankActivity.amount(item.instal_fee)));
    }
}
