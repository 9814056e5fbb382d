package com.fuiou.pay.lib.bank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.bank.listener.AliPayDialogClickListener;
import app.task.DispatchTask;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.WalletDialogActivity;
import com.fuiou.pay.sdk.FUPayManager;

/** Opens Alipay on the pay mode's H5 pay URL (payPath) and, back from it, queries the order (Dispatcher kind 8). */
public class AliPayDialogActivity extends WalletDialogActivity {
    public AliPayDialogActivity() {
        // The number goes to WalletDialogActivity and picks the Dispatcher kind used for the order
        // query.
        super(8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait("\u652f\u4ed8\u5b9d");
        findViewById(R.id.fuiou_wallet_close).setOnClickListener(new AliPayDialogClickListener(this, 0));
        findViewById(R.id.fuiou_wallet_cancel).setOnClickListener(new AliPayDialogClickListener(this, 1));
        String url = "alipays://platformapi/startapp?appId=20000067&url="
                + Uri.encode(FUPayManager.getInstance().getPayModel().payPath);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null match means nothing on the device handles the link, so the wallet is never
        // opened.
        if (intent.resolveActivity(getPackageManager()) == null) {
            runOnUiThread(new DispatchTask(4, this));
            return;
        }
        // walletOpened is set only on the path where the app could be started.
        walletOpened = true;
        startActivity(intent);
    }
}
