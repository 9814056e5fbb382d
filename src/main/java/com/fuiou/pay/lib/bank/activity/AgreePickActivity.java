package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

import app.bank.BankUtils;
import app.bank.listener.AgreePickClickListener;

/**
 * Lets the user open the payment agreement or the card bank's quick-pay agreement.
 * Extras: "insCd" (bank institution code), "bankName".
 */
public class AgreePickActivity extends BaseFuiouActivity {
    /** Number of agreements the screen can list. */
    public static final int AGREEMENT_COUNT = 2;
    /** Institution code of the card's bank. */
    public String insCd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_agree_pick);
        insCd = getIntent().getStringExtra("insCd");
        String bankName = getIntent().getStringExtra("bankName");
        setBar("服务协议");
        findViewById(R.id.fuiou_back).setOnClickListener(new AgreePickClickListener(this, 0));
        findViewById(R.id.fuiou_agree_payment).setOnClickListener(new AgreePickClickListener(this, 1));
        TextView bankAgreement = findViewById(R.id.fuiou_agree_bank);
        String title = BankUtils.getAgreementTitle(insCd, bankName);
        // banks without an agreement of their own show only the payment agreement
        if (TextUtils.isEmpty(title)) {
            bankAgreement.setVisibility(View.GONE);
        } else {
            bankAgreement.setText(title);
            bankAgreement.setOnClickListener(new AgreePickClickListener(this, 2));
        }
    }
}
