/*
 * Builds an InstallOrder from the pay model in the intent for a card already stored with the
 * chosen bank. The screen shows the bank name and masked card and phone, and hands each control to
 * an InstallGetSmsClickListener told apart by an index. The SMS countdown runs on a main-looper
 * handler that onDestroy empties, and the system back key asks through confirmGiveUp.
 */
package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.bank.BankUtils;
import app.bank.listener.ActivityMessageHandler;
import app.bank.listener.InstallGetSmsCallback;
import app.bank.listener.InstallGetSmsClickListener;
import app.common.dialog.ConfirmDialog;
import install.InstallOrder;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.sdk.FUPayParamModel;

/**
 * Pays the instalment with a card stored for the chosen bank: SMS code, agreement, pay
 * (listeners: InstallGetSmsClickListener, InstallGetSmsCallback).
 */
public class InstallGetSmsActivity extends BaseFuiouActivity {
    /** the order */
    public InstallOrder order;
    /** agreement check image, and whether it is accepted */
    public ImageView agreeCheck;
    public boolean agreed;
    /** get-SMS button, SMS code field */
    public Button smsButton;
    public EditText smsCodeEdit;
    /** true until an SMS code was sent */
    public boolean smsNotSent = true;
    /** countdown seconds and the handler that ticks them */
    public int countdown;
    public Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_get_sms);
        setBar("分期付款");
        FUPayParamModel model = (FUPayParamModel) getIntent().getSerializableExtra("payModel");
        // The order is built fresh from the "payModel" extra each time the screen is created; the
        // model must be present, as its fields are read without a null check.
        order = InstallPay.newOrder(model);
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(3, this));
        agreeCheck = findViewById(R.id.fuiou_install_agree_check);
        smsButton = findViewById(R.id.fuiou_install_get_sms);
        smsCodeEdit = findViewById(R.id.fuiou_install_sms_code);
        ((TextView) findViewById(R.id.fuiou_install_bank_name)).setText(model.bankName);
        // The card number is always masked; the same masking is reused below for the phone.
        String info = BankUtils.maskCardNumber(model.bankCard);
        // An empty phone leaves only the masked card; otherwise two spaces and the masked phone
        // are appended.
        if (!TextUtils.isEmpty(model.bankPhone)) {
            info = info + "  " + BankUtils.maskCardNumber(model.bankPhone);
        }
        ((TextView) findViewById(R.id.fuiou_install_card_info)).setText(info);
        // Each index tells the shared listener class which control it serves, so an index must
        // stay with its view.
        findViewById(R.id.fuiou_back).setOnClickListener(new InstallGetSmsClickListener(this, 0));
        smsButton.setOnClickListener(new InstallGetSmsClickListener(this, 1));
        agreeCheck.setOnClickListener(new InstallGetSmsClickListener(this, 2));
        findViewById(R.id.fuiou_install_pay).setOnClickListener(new InstallGetSmsClickListener(this, 3));
        findViewById(R.id.fuiou_install_agreement).setOnClickListener(new InstallGetSmsClickListener(this, 4));
    }

    /** Asks before giving up the payment; InstallGetSmsCallback closes the screen on yes. */
    public void confirmGiveUp() {
        // The dialog only asks; InstallGetSmsCallback closes the screen when the user confirms.
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new InstallGetSmsCallback(this, 2)).show();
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
