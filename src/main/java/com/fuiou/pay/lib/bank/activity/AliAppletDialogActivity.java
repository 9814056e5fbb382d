package com.fuiou.pay.lib.bank.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.bank.listener.AliAppletDialogClickListener;
import app.task.DispatchTask;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.WalletDialogActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;

/** Opens the pay mode's Alipay applet (developerId, page payPath) and, back from it, queries the order (Dispatcher kind 7). */
public class AliAppletDialogActivity extends WalletDialogActivity {
    public AliAppletDialogActivity() {
        // The number goes to WalletDialogActivity and picks the Dispatcher kind used for the order
        // query.
        super(7);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWait("\u652f\u4ed8\u5b9d");
        findViewById(R.id.fuiou_wallet_close).setOnClickListener(new AliAppletDialogClickListener(this, 0));
        findViewById(R.id.fuiou_wallet_cancel).setOnClickListener(new AliAppletDialogClickListener(this, 1));
        FUPayParamModel model = FUPayManager.getInstance().getPayModel();
        // Only payPath is encoded: a path "pages/pay?x=1" becomes "pages%2Fpay%3Fx%3D1", so its
        // own ? and = do not split the outer query; developerId is put in as it stands.
        String url = "alipays://platformapi/startapp?appId=" + model.developerId + "&page=" + Uri.encode(model.payPath);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A null match means nothing on the device handles the link, so the wallet is never
        // opened.
        if (intent.resolveActivity(getPackageManager()) == null) {
            runOnUiThread(new DispatchTask(3, this));
            return;
        }
        // walletOpened is set just before the app is started, only on the path where it could be.
        walletOpened = true;
        startActivity(intent);
    }
}
