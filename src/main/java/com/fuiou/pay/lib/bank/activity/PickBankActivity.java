/*
 * Lists every bank in BankUtils.bankNames sorted by bank code, and on a tap restarts quick pay
 * with the shared payment model pointed at that bank. The sorted codes are kept in codes beside
 * the display names so that a list position maps back to its code. pick writes the bank into the
 * FUPayManager model, clears the card and phone, starts quick pay with the current callback and
 * closes this screen.
 */
package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPayType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import app.bank.BankUtils;
import app.bank.listener.SwitchClickListener;

/**
 * Picks a bank for a new card: quick pay starts with that bank and no card (the card type the
 * pay parameters allow stays).
 */
public class PickBankActivity extends BaseFuiouActivity {
    /**
     * Bank codes in list order: row i of the ListView stands for codes.get(i).
     */
    public final List<String> codes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_pick_bank);
        setBar("选择银行");
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(4, this));
        List<String> names = new ArrayList<>();
        // Copying into a TreeMap gives ascending code order, and codes and names are filled in
        // that same order. For example, codes "B" and "A" become rows 0 = "A" and 1 = "B".
        for (String code : new TreeMap<>(BankUtils.bankNames).keySet()) {
            codes.add(code);
            names.add(BankUtils.bankNames.get(code));
        }
        ListView listView = findViewById(R.id.fuiou_bank_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> pick(codes.get(position)));
    }

    public void pick(String insCd) {
        FUPayParamModel model = FUPayManager.getInstance().getPayModel();
        // This is the shared model from FUPayManager, so the change is seen by whatever reads the
        // pay model next.
        model.bankCd = insCd;
        model.bankName = BankUtils.getBankName(insCd);
        // Empty card and phone make quick pay start with only the bank chosen and no card.
        model.bankCard = "";
        model.bankPhone = "";
        // The app's existing callback is passed on, so the result of the restarted payment still
        // reaches the app.
        FUPayManager.getInstance().startPayType(this, FUPayType.QUICK_PAY, model, FUPayManager.getInstance().getFUPayCallBack(), false);
        // The picker closes right after the next step starts.
        finish();
    }
}
