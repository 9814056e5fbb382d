/*
 * Lists the supported banks under a debit and a credit tab. onCreate finds the views, gives each
 * tab its own click listener, fills the list once, and then calls showTab. showTab marks the
 * selected tab and sets the header text from the tab field, which starts at 0, so the debit tab
 * shows first.
 */
package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

import java.util.ArrayList;
import java.util.TreeMap;

import app.bank.BankUtils;
import app.bankcard.BankListClickListener;

/**
 * The banks quick pay supports, on a debit (tab = 0) and a credit (tab = 1) tab.
 */
public class BankListActivity extends BaseFuiouActivity {
    public int tab;
    public TextView debitTab, creditTab, header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_bank_list);
        setBar("支持银行");
        debitTab = findViewById(R.id.fuiou_tab_debit);
        creditTab = findViewById(R.id.fuiou_tab_credit);
        header = findViewById(R.id.fuiou_bank_list_header);
        debitTab.setOnClickListener(new BankListClickListener(this, 0));
        creditTab.setOnClickListener(new BankListClickListener(this, 1));
        ListView listView = findViewById(R.id.fuiou_bank_list);
        // Copying into a TreeMap orders the names by their bankNames keys, not by the names
        // themselves. The same list serves both tabs, since showTab only changes the selection and
        // the header.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new ArrayList<>(new TreeMap<>(BankUtils.bankNames).values())));
        showTab();
    }

    /** Shows the tab of tab. */
    public void showTab() {
        debitTab.setSelected(tab == 0);
        creditTab.setSelected(tab == 1);
        header.setText(tab == 0 ? "支持的储蓄卡银行" : "支持的信用卡银行");
    }
}
