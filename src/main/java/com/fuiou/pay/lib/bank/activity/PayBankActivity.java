package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.lib.bank.adapter.PayBankAdapter;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.AllPayHelp;
import com.fuiou.pay.utils.FUPayResultUtil;

import java.math.BigDecimal;

import app.bank.listener.PayBankItemClickListener;
import app.bank.listener.PayBankListener;
import app.bank.listener.PayBankResultCallback;
import app.bank.listener.PayCountdownTimer;
import app.pay.net.PayApiClient;
import pay.net.ApiResult;

/**
 * The cashier: requests the order of FUPayManager's pay model, lists its pay modes, counts down
 * the payment window and starts the chosen pay type.
 */
public class PayBankActivity extends BaseFuiouActivity {
    /** Time left to pay. */
    public TextView countdownText;
    /** Pay button. */
    public TextView payButton;
    public PayBankAdapter payModeAdapter;
    /** Chosen instalment of an InstalPay row. */
    public AllInstalRateRes.RateListBean chosenRate;
    /** The app's callback. */
    public FUPayCallBack appCallback;
    /** This screen's callback, handed to the pay types. */
    public FUPayCallBack screenCallback;
    public FUPayParamModel payModel;
    public PayCountdownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_pay_bank);
        setBar("收银台");
        payModel = FUPayManager.getInstance().getPayModel();
        appCallback = FUPayManager.getInstance().getFUPayCallBack();
        PayBankResultCallback callback = new PayBankResultCallback(this);
        screenCallback = callback;

        ListView listView = findViewById(R.id.fuiou_pay_mode_list);
        View header = getLayoutInflater().inflate(R.layout.fuiou_header_pay_bank, listView, false);
        listView.addHeaderView(header, null, false);
        countdownText = header.findViewById(R.id.fuiou_countdown);
        ((TextView) header.findViewById(R.id.fuiou_order_amt)).setText(amount(payModel.orderAmt));
        ((TextView) header.findViewById(R.id.fuiou_goods_name)).setText(payModel.goodsName);
        payModeAdapter = new PayBankAdapter(this, new PayBankListener(this));
        listView.setAdapter(payModeAdapter);
        listView.setOnItemClickListener(new PayBankItemClickListener(this));
        payButton = findViewById(R.id.fuiou_pay_btn);
        payButton.setOnClickListener(v -> pay());

        PayApiClient.getInstance().requestPayOrder(payModel, callback);
    }

    /** Amount in fen shown in yuan: "1050" gives "¥10.50". */
    public static String amount(String fen) {
        if (TextUtils.isEmpty(fen) || !TextUtils.isDigitsOnly(fen)) {
            return "";
        }
        return "¥" + new BigDecimal(fen).movePointLeft(2).toPlainString();
    }

    /** Shows the order's pay modes and starts the countdown of the payment window. */
    public static void showOrder(PayBankActivity activity, ApiResult status) {
        AllOrderRes res = (AllOrderRes) status.data;
        activity.payModeAdapter.setData(res.paymode_list);
        if (activity.timer != null) {
            activity.timer.cancel();
        }
        activity.timer = new PayCountdownTimer(activity, res.remain_time * 1000);
        activity.timer.start();
    }

    /** Appends minutes and seconds as "mm:ss". */
    public static void appendMinutesSeconds(long second, int minute, StringBuffer time) {
        int sec = (int) (second % 60);
        time.append(minute < 10 ? "0" + minute : String.valueOf(minute)).append(':')
                .append(sec < 10 ? "0" + sec : String.valueOf(sec));
    }

    /** Starts the chosen pay mode with this screen's callback; the app's callback is kept for the result. */
    public void pay() {
        AllOrderRes.PaymodeListBean mode = payModeAdapter.getChosen();
        if (mode == null) {
            showTip("请选择支付方式");
            return;
        }
        payModel.notifyUrl = mode.notifyUrl;
        payModel.payPath = mode.payPath;
        payModel.developerId = mode.developerId;
        // the row starts without the bank or card of an earlier choice
        payModel.bankCd = payModel.bankName = payModel.bankLogo = payModel.bankType = payModel.bankCard = payModel.bankPhone = null;
        if ("InstalPay".equals(mode.paymodeCd)) {
            payModel.installModel = chosenRate;
        }
        FUPayManager.getInstance().startPayType(this, AllPayHelp.getFUpayType(mode.paymodeCd), payModel, screenCallback, false);
        FUPayManager.getInstance().setFUPayCallBack(appCallback);
    }

    @Override
    public void onBackPressed() {
        screenCallback.payResultCallBack(false, FUPayResultUtil.getErrorDes("2"), "2");
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
