/*
 * Pays a quick-pay order for a saved card: it shows the bank name, masked card number and phone
 * from the BankPayOrder in the intent and wires each control to a GetSmsClickListener told apart
 * by an index. At the end of onCreate it starts a card lookup whose answer goes to
 * GetSmsResultCallback. The SMS countdown runs on a main-looper handler that onDestroy empties,
 * and the system back key asks through confirmGiveUp.
 */
package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

import app.bank.BankUtils;
import app.bank.listener.ActivityMessageHandler;
import app.bank.listener.GetSmsClickListener;
import app.bank.listener.GetSmsResultCallback;
import app.pay.net.PayApiClient;
import app.common.dialog.ConfirmDialog;
import order.BankPayOrder;

/**
 * Quick pay with a saved card: SMS code and agreement, then pay.
 * Extra "bankPayOrder": the BankPayOrder that QuickPay built (card and phone set).
 */
public class GetSmsActivity extends BaseFuiouActivity {
    public BankPayOrder order;
    public ImageView agreeCheck;
    public TextView smsButton;
    public View cmbNotice;
    public EditText smsCodeEdit;
    /** True until an SMS code has been sent. */
    public boolean smsNotSent = true;
    public boolean agreed;
    public long countdown;
    public Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_get_sms);
        setBar("验证手机号");
        order = (BankPayOrder) getIntent().getSerializableExtra("bankPayOrder");
        // Main-looper handler so countdown ticks can update smsButton; onDestroy clears it.
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(1, this));
        agreeCheck = findViewById(R.id.fuiou_agree_check);
        smsButton = findViewById(R.id.fuiou_sms_btn);
        cmbNotice = findViewById(R.id.fuiou_cmb_notice);
        smsCodeEdit = findViewById(R.id.fuiou_sms_code);
        // The order's own bank name wins; an empty one falls back to the name looked up from the
        // bank code.
        String bankName = TextUtils.isEmpty(order.paramModel.bankName) ? BankUtils.getBankName(order.paramModel.bankCd) : order.paramModel.bankName;
        // A null card number becomes "", so the next line shows only the bank name, as it does for
        // any number shorter than 4 characters.
        String cardNo = order.cardNo == null ? "" : order.cardNo;
        ((TextView) findViewById(R.id.fuiou_card_info)).setText(cardNo.length() >= 4 ? bankName + " " + BankUtils.maskCardNumber(cardNo) : bankName);
        ((TextView) findViewById(R.id.fuiou_mobile_info)).setText(order.mobileNo);
        // Each index tells the shared listener class which control it serves, so an index must
        // stay with its view.
        findViewById(R.id.fuiou_back).setOnClickListener(new GetSmsClickListener(this, 0));
        smsButton.setOnClickListener(new GetSmsClickListener(this, 1));
        agreeCheck.setOnClickListener(new GetSmsClickListener(this, 2));
        findViewById(R.id.fuiou_pay_btn).setOnClickListener(new GetSmsClickListener(this, 3));
        findViewById(R.id.fuiou_agree_link).setOnClickListener(new GetSmsClickListener(this, 4));
        findViewById(R.id.fuiou_quick_order).setOnClickListener(new GetSmsClickListener(this, 5));
        // the card lookup tells whether the bank's notice applies
        PayApiClient.getInstance().requestBankCardCheck(true, order, new GetSmsResultCallback(this, 2));
    }

    /** Asks before giving up the payment; GetSmsResultCallback closes the screen on yes. */
    public void confirmGiveUp() {
        // The dialog only asks; GetSmsResultCallback closes the screen when the user confirms.
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new GetSmsResultCallback(this, 0)).show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the screen by itself.
        confirmGiveUp();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages stops a countdown tick from reaching this activity
        // after it is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
