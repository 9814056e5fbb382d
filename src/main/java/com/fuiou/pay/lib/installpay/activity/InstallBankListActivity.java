/*
 * Asks the server which banks offer the instalment count in the passed InstallOrder and lists
 * them. onCreate builds the list with next disabled and sends a bank-list request. The answer
 * returns through a Dispatcher of kind 18 to showBankList, which fills the adapter, selects the
 * first row and enables next. Row taps go to ItemClickDispatcher 0 and the next button to
 * BankListItemClickListener.
 */
package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import adapter.InstallBankListAdapter;
import app.common.AppConfig;
import app.event.Dispatcher;
import app.installui.BankListItemClickListener;
import app.installui.ItemClickDispatcher;
import app.pay.net.PayApiClient;
import app.pay.net.PayResultHandler;
import install.InstallOrder;
import pay.net.ApiResult;
import pay.net.RequestParams;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

/**
 * Banks that offer the chosen instalment plan; next goes on with the selected bank.
 */
public class InstallBankListActivity extends BaseFuiouActivity {
    public InstallOrder installOrder;
    public InstallBankListAdapter bankListAdapter;
    public ListView bankListView;
    public Button nextButton;

    /** Fills the list from a bank list answer (Dispatcher kind 18). */
    public static void showBankList(InstallBankListActivity activity, ApiResult result) {
        InstallBankListAdapter adapter = activity.bankListAdapter;
        adapter.items.clear();
        adapter.items.addAll(((AllInstalListRes) result.data).bank_list);
        // The first row starts selected, so next can go on without a tap.
        adapter.selectedPosition = 0;
        adapter.notifyDataSetChanged();
        activity.nextButton.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_bank_list);
        setBar("选择银行");
        installOrder = (InstallOrder) getIntent().getSerializableExtra("installPayRaramModel");
        bankListAdapter = new InstallBankListAdapter();
        bankListView = findViewById(R.id.fuiou_install_bank_list);
        bankListView.setAdapter(bankListAdapter);
        bankListView.setOnItemClickListener(new ItemClickDispatcher(0, this));
        nextButton = findViewById(R.id.fuiou_install_next);
        // Next stays disabled until showBankList has filled the list.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new BankListItemClickListener(this));
        requestBankList();
    }

    public void requestBankList() {
        FUPayParamModel model = installOrder.payModel;
        RequestParams params = new RequestParams();
        // put takes the value first and the key second, as the literal keys show.
        params.put(model.mchntCd, "mchnt_cd");
        params.put(model.orderDate, "order_date");
        params.put(model.orderId, "order_id");
        // Sending instal_num limits the answer to banks that offer the chosen instalment count.
        params.put(installOrder.installModel.instal_num, "instal_num");
        params.put("2.0.0", "ver");
        // Signing comes after every field is put, using the merchant code and order id.
        params.sign(model.mchntCd, model.orderId);
        // Kind 18 sends the answer to showBankList.
        RequestSender.send(AppConfig.getInstance(), RequestSender.TYPE_INSTAL_BANK_LIST, params, new PayResultHandler(PayApiClient.getInstance(), new Dispatcher(18, this), 2));
    }
}
