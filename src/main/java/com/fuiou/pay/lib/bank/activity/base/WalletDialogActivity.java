package com.fuiou.pay.lib.bank.activity.base;

import android.widget.TextView;

import app.event.Dispatcher;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.utils.FUPayResultUtil;

/** A wallet dialog: the wait message and, back from the wallet, one order query (a Dispatcher of queryKind). */
public abstract class WalletDialogActivity extends BaseFuiouActivity {
    public boolean walletOpened;
    private final int queryKind;

    protected WalletDialogActivity(int queryKind) {
        this.queryKind = queryKind;
    }

    protected void showWait(String wallet) {
        setContentView(R.layout.fuiou_dialog_wallet);
        ((TextView) findViewById(R.id.fuiou_wallet_msg)).setText(getString(R.string.fuiou_wallet_wait, wallet));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (walletOpened) {
            walletOpened = false;
            FUPayResultUtil.queryOnceNetResult(this, new Dispatcher(queryKind, this));
        }
    }
}
