/*
 * Collects a new card's number, holder name, id number and phone for the quick-pay order passed in
 * the intent, and copies them into that BankPayOrder only once checkInputs passes. onCreate fills
 * the bank header from the order's param model, picks the debit or credit tab and hands each
 * control to an AddBankClickListener told apart by an index. The SMS countdown runs on a
 * main-looper handler that onDestroy empties. The system back key asks through confirmGiveUp
 * instead of closing the screen.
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
import app.bank.listener.AddBankCallback;
import app.bank.listener.AddBankClickListener;
import app.bank.listener.FocusChangeListener;
import app.bank.listener.InputTextWatcher;
import app.common.dialog.ConfirmDialog;
import order.BankPayOrder;

/**
 * Quick pay with a new card: card lookup, holder details, SMS code and agreement, then pay.
 * Extra "bankPayOrder": the BankPayOrder that QuickPay built.
 */
public class AddBankActivity extends BaseFuiouActivity {
    /** Seconds of the SMS countdown. */
    public static final int SMS_COUNTDOWN_SECONDS = 60;

    public boolean agreed;
    /** True until an SMS code has been sent. */
    public boolean smsNotSent = true;
    public int countdown;
    public ImageView agreeCheck, bankLogo, bankIcon;
    public TextView bankNameText, smsButton, debitTab, creditTab;
    public EditText cardNoEdit, userNameEdit, certNoEdit, smsCodeEdit, mobileEdit;
    public View cmbNotice;
    public BankPayOrder order;
    public Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_add_bank);
        setBar("添加银行卡");
        order = (BankPayOrder) getIntent().getSerializableExtra("bankPayOrder");
        // The handler runs on the main looper so countdown ticks can update smsButton directly;
        // onDestroy clears whatever it still has queued.
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(0, this));
        bankLogo = findViewById(R.id.fuiou_bank_logo);
        bankIcon = findViewById(R.id.fuiou_bank_icon);
        bankNameText = findViewById(R.id.fuiou_bank_name);
        debitTab = findViewById(R.id.fuiou_tab_debit);
        creditTab = findViewById(R.id.fuiou_tab_credit);
        cardNoEdit = findViewById(R.id.fuiou_card_no);
        cmbNotice = findViewById(R.id.fuiou_cmb_notice);
        userNameEdit = findViewById(R.id.fuiou_user_name);
        certNoEdit = findViewById(R.id.fuiou_cert_no);
        mobileEdit = findViewById(R.id.fuiou_mobile);
        smsCodeEdit = findViewById(R.id.fuiou_sms_code);
        smsButton = findViewById(R.id.fuiou_sms_btn);
        agreeCheck = findViewById(R.id.fuiou_agree_check);

        // With an empty bank code the header keeps the layout's default name, icon and logo.
        String bankCd = order.paramModel.bankCd;
        if (!TextUtils.isEmpty(bankCd)) {
            // The order's own bank name wins; only when it is empty is the name looked up from the
            // code.
            bankNameText.setText(TextUtils.isEmpty(order.paramModel.bankName) ? BankUtils.getBankName(bankCd) : order.paramModel.bankName);
            bankIcon.setImageResource(BankUtils.getBankIconRes(bankCd));
            // The logo is always found through the name derived from the code, even when the order
            // carries its own bank name.
            bankLogo.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(bankCd)));
        }
        // Only bankType "2" selects the credit tab; any other value, null included, selects debit.
        showCardType(!"2".equals(order.paramModel.bankType));
        cardNoEdit.addTextChangedListener(new InputTextWatcher(this, 0));
        cardNoEdit.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        if (!TextUtils.isEmpty(order.cardNo)) {
            // This runs after the watcher and focus listener are attached, so the prefilled number
            // reaches the watcher like typed input.
            cardNoEdit.setText(order.cardNo);
        }
        // Each index tells the shared listener class which control it serves, so an index must
        // stay with its view.
        findViewById(R.id.fuiou_quick_order).setOnClickListener(new AddBankClickListener(this, 0));
        findViewById(R.id.fuiou_agree_link).setOnClickListener(new AddBankClickListener(this, 1));
        findViewById(R.id.fuiou_back).setOnClickListener(new AddBankClickListener(this, 2));
        debitTab.setOnClickListener(new AddBankClickListener(this, 3));
        creditTab.setOnClickListener(new AddBankClickListener(this, 4));
        agreeCheck.setOnClickListener(new AddBankClickListener(this, 5));
        findViewById(R.id.fuiou_pay_btn).setOnClickListener(new AddBankClickListener(this, 6));
        smsButton.setOnClickListener(new AddBankClickListener(this, 7));
    }

    /**
     * Checks the inputs (and the SMS code when withSms) and copies them into the order;
     * shows the first problem and returns false.
     */
    public static boolean checkInputs(AddBankActivity activity, boolean withSms) {
        // The card number is only trimmed at its ends; inner spaces stay in what is copied into
        // the order.
        String cardNo = activity.cardNoEdit.getText().toString().trim();
        String userName = activity.userNameEdit.getText().toString().trim();
        String certNo = activity.certNoEdit.getText().toString().trim();
        String mobile = activity.mobileEdit.getText().toString().trim();
        String sms = activity.smsCodeEdit.getText().toString().trim();
        // Checks run in field order and only the first empty one is reported, e.g. card filled but
        // name empty shows only the name tip and leaves the order unchanged.
        if (TextUtils.isEmpty(cardNo)) {
            activity.showTip("请输入银行卡卡号");
        } else if (TextUtils.isEmpty(userName)) {
            activity.showTip("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(certNo)) {
            activity.showTip("请输入身份证号");
        } else if (TextUtils.isEmpty(mobile)) {
            activity.showTip("请输入手机号");
        } else if (withSms && activity.smsNotSent) {
            activity.showTip("请点击获取验证码");
        } else if (withSms && TextUtils.isEmpty(sms)) {
            activity.showTip("请输入验证码");
        } else {
            BankPayOrder order = activity.order;
            order.cardNo = cardNo;
            order.userName = userName;
            order.certNo = certNo;
            order.mobileNo = mobile;
            // The SMS code is copied even when withSms is false, so the order may get an empty
            // code at this step.
            order.smsCode = sms;
            return true;
        }
        return false;
    }

    /** Shows which kind of card is in use: debit (true) or credit. */
    public void showCardType(boolean debit) {
        debitTab.setSelected(debit);
        creditTab.setSelected(!debit);
    }

    /** Asks before giving up the payment; AddBankCallback closes the screen on yes. */
    public void confirmGiveUp() {
        // The dialog only asks; closing the screen is left to AddBankCallback when the user
        // confirms.
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new AddBankCallback(this, 1)).show();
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
