package app.bankcard;

import android.view.View;

import com.fuiou.pay.lib.quickpay.activity.BankListActivity;

/**
 * 选择银行卡Activity中的方法
 */
public final class BankListClickListener implements View.OnClickListener {

    public final int action;
    public final BankListActivity activity;

    public BankListClickListener(BankListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Both branches set tab before calling showTab(), so showTab() sees the new value: action 0 sets 0, any
     * other action sets 1.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.tab = 0;
                activity.showTab();
                break;
            default:
                activity.tab = 1;
                activity.showTab();
                break;
        }
    }
}
