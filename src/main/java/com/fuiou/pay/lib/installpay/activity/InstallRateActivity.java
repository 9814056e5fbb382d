/*
 * Loads and lists the instalment plans of the order in the passed InstallOrder. onCreate wires the
 * list, whose taps go to ItemClickDispatcher 1, and the next button, which goes to
 * RateItemClickListener, then calls requestRates. requestRates sends a signed rate request whose
 * answer returns through a Dispatcher of kind 19. count is static, so it counts requests across
 * every instance of this screen for the life of the process.
 */
package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import adapter.RateListAdapter;
import app.common.AppConfig;
import app.event.Dispatcher;
import app.installui.ItemClickDispatcher;
import app.installui.RateItemClickListener;
import app.pay.net.PayApiClient;
import app.pay.net.PayResultHandler;
import install.InstallOrder;
import pay.net.RequestParams;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

/**
 * Lists the instalment plans of the order; picking one enables next (RateItemClickListener).
 */
public class InstallRateActivity extends BaseFuiouActivity {
    /** Rate requests sent so far. */
    public static int count;
    public InstallOrder installOrder;
    public RateListAdapter rateListAdapter;
    public ListView rateListView;
    public Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_rate);
        setBar("选择分期");
        // The same "installPayRaramModel" extra is used by the other instalment screens.
        installOrder = (InstallOrder) getIntent().getSerializableExtra("installPayRaramModel");
        rateListAdapter = new RateListAdapter();
        rateListView = findViewById(R.id.fuiou_install_rate_list);
        rateListView.setAdapter(rateListAdapter);
        rateListView.setOnItemClickListener(new ItemClickDispatcher(1, this));
        nextButton = findViewById(R.id.fuiou_install_next);
        nextButton.setOnClickListener(new RateItemClickListener(this));
        requestRates();
    }

    public void requestRates() {
        // These are the same fields as the bank-list request but without instal_num, since this
        // request asks for the plans themselves.
        FUPayParamModel model = installOrder.payModel;
        RequestParams params = new RequestParams();
        params.put(model.mchntCd, "mchnt_cd");
        params.put(model.orderDate, "order_date");
        params.put(model.orderId, "order_id");
        params.put("2.0.0", "ver");
        params.sign(model.mchntCd, model.orderId);
        // count goes up before the send, so it counts requests made, not answers received.
        count++;
        // kind 19 takes Dispatcher.callBack's rate branch
        RequestSender.send(AppConfig.getInstance(), RequestSender.TYPE_INSTAL_RATE, params, new PayResultHandler(PayApiClient.getInstance(), new Dispatcher(19, this), 3));
    }
}
