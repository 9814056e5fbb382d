package app.installui;

import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;

/**
 * Holds the bank list activity and has no behavior of its own.
 */
public final class ActivityHolder {
    public final InstallBankListActivity activity;

    public ActivityHolder(InstallBankListActivity activity) {
        this.activity = activity;
    }
}
