/*
 * First quick-pay screen: reads the BankPayOrder, attaches CardNumberWatcher to the number field,
 * and routes the bank-list link and the next button to AddCardClickListener indexes 0 and 1. The
 * fields are public so that those listener classes can reach the order, the number and the button.
 */
package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

import app.bankcard.AddCardClickListener;
import app.installui.CardNumberWatcher;
import order.BankPayOrder;

/**
 * Quick pay, step 1: the card number (grouped by four as typed), checked and bound before the
 * details page. Extra "quickPayRaramModel": the BankPayOrder.
 */
public class AddBankCardActivity extends BaseFuiouActivity {
    public BankPayOrder order;
    public EditText cardNumberEdit;
    public TextView nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_add_bank_card);
        setBar("添加银行卡");
        // The order arrives under the extra key "quickPayRaramModel".
        order = (BankPayOrder) getIntent().getSerializableExtra("quickPayRaramModel");
        cardNumberEdit = findViewById(R.id.fuiou_card_no);
        nextButton = findViewById(R.id.fuiou_next_btn);
        // Next starts disabled, and this class never enables it itself.
        nextButton.setEnabled(false);
        cardNumberEdit.addTextChangedListener(new CardNumberWatcher(this));
        // Index 0 is the bank-list link and index 1 is next.
        findViewById(R.id.fuiou_bank_list_link).setOnClickListener(new AddCardClickListener(this, 0));
        nextButton.setOnClickListener(new AddCardClickListener(this, 1));
    }
}
