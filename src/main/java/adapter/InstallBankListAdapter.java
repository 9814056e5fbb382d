package adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.bank.BankUtils;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.lib.R;

/**
 * Banks of InstallBankListActivity; a bank with a stored card shows its masked number.
 */
public final class InstallBankListAdapter extends CheckedRowAdapter<AllInstalListRes.BankListBean> {
    public InstallBankListAdapter() {
        super(0);
    }

    @Override
    void bind(View row, AllInstalListRes.BankListBean item) {
        String title = item.card_nm;
        // card_no is "card_phone" for a stored card; only the card part is shown
        String cardNo = TextUtils.isEmpty(item.card_no) ? "" : item.card_no.split("_")[0];
        if (cardNo.length() >= 4) {
            title = title + " " + BankUtils.maskCardNumber(cardNo);
        }
        ((TextView) row.findViewById(R.id.fuiou_item_title)).setText(title);
        ((ImageView) row.findViewById(R.id.fuiou_item_icon)).setImageResource(BankUtils.getBankIconRes(item.ins_cd));
    }
}
