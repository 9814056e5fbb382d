/*
 * Stores the rate option selected in the rate list as the order's install model. It then opens the
 * add-bank-card screen, passing the whole install order as the "installPayRaramModel" extra.
 */
package app.installui;

import android.content.Intent;
import android.view.View;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;

public final class RateItemClickListener implements View.OnClickListener {
    public final InstallRateActivity activity;

    public RateItemClickListener(InstallRateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InstallRateActivity activity = this.activity;
        // selectedPosition is set by the list's item click handler, the same handler that enables
        // Next.
        AllInstalRateRes.RateListBean rateListBean = (AllInstalRateRes.RateListBean) activity.rateListAdapter.getItem(activity.rateListAdapter.selectedPosition);
        activity.installOrder.installModel = rateListBean;
        Intent intent = new Intent(activity, InstallAddBankCardActivity.class);
        intent.putExtra("installPayRaramModel", activity.installOrder);
        activity.startActivity(intent);
    }
}
