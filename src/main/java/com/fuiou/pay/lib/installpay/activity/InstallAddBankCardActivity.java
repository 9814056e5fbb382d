/*
 * Card number entry of the instalment path. It reads the InstallOrder passed as
 * "installPayRaramModel", attaches CardNumberWatcher to the number field and gives the next button
 * to SwitchClickListener mode 6. The fields are public so that those listener classes can reach
 * the order, the number and the button.
 */
package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.bank.listener.SwitchClickListener;
import app.installui.CardNumberWatcher;
import install.InstallOrder;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

/**
 * Card number entry of the rate path; next (SwitchClickListener mode 6) checks the card's type.
 */
public class InstallAddBankCardActivity extends BaseFuiouActivity {
    public InstallOrder payParamModel;
    public EditText cardNumberEdit;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_add_bank_card);
        setBar("添加信用卡");
        // If the extra is missing, this is null, and later steps that read the order depend on it
        // being set.
        payParamModel = (InstallOrder) getIntent().getSerializableExtra("installPayRaramModel");
        cardNumberEdit = findViewById(R.id.fuiou_install_card_no);
        nextButton = findViewById(R.id.fuiou_install_next);
        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
        // Mode 6 is the handler that checks the entered card's type.
        nextButton.setOnClickListener(new SwitchClickListener(6, this));
    }

    /**
     * Shows the message as a toast through showTip; the listeners above are passed this activity
     * and can call it.
     */
    public void showMessage(String msg) {
        showTip(msg);
    }
}
