/*
 * Builds an InstallOrder from the pay model in the intent and collects a new credit card's number,
 * holder name, id number and phone for it. checkInputs copies the fields into the order only once
 * every check passes; when called for payment it also asks for a sent SMS code. Each control gets
 * an InstallAddBankClickListener told apart by an index, the SMS countdown runs on a main-looper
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
import app.bank.listener.FocusChangeListener;
import app.bank.listener.InputTextWatcher;
import app.bank.listener.InstallAddBankCallback;
import app.bank.listener.InstallAddBankClickListener;
import app.common.dialog.ConfirmDialog;
import install.InstallOrder;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.sdk.FUPayParamModel;

/**
 * Adds a credit card of the bank chosen in InstallBankListActivity and pays the instalment with
 * an SMS code (listeners: InstallAddBankClickListener, InstallAddBankCallback).
 */
public class InstallAddBankActivity extends BaseFuiouActivity {
    /** the order */
    public InstallOrder order;
    /** card number, holder name, id number, phone, SMS code */
    public EditText cardNoEdit, nameEdit, certNoEdit, phoneEdit, smsCodeEdit;
    /** bank name, bank icon and logo */
    public TextView bankNameText;
    public ImageView bankIcon, bankLogo;
    /** get-SMS button, its countdown (countdown seconds) and the handler that ticks it */
    public Button smsButton;
    public int countdown;
    public Handler countdownHandler;
    /** true until an SMS code was sent */
    public boolean smsNotSent = true;
    /** agreement accepted, and its check image */
    public boolean agreed;
    public ImageView agreeCheck;

    /**
     * Copies the entered details into the order. forPay also needs the SMS code. Shows what is
     * missing and returns false.
     */
    public static boolean checkInputs(InstallAddBankActivity activity, boolean forPay) {
        // Spaces are removed anywhere in the card number, so "6222 0000 1111" is stored as
        // "622200001111".
        String cardNo = activity.cardNoEdit.getText().toString().trim().replace(" ", "");
        String name = activity.nameEdit.getText().toString().trim();
        String certNo = activity.certNoEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        String smsCode = activity.smsCodeEdit.getText().toString().trim();
        // The tip stays null while all checks pass; the first failing check sets it and stops the
        // chain.
        String tip = null;
        if (TextUtils.isEmpty(cardNo)) {
            tip = "请输入银行卡卡号";
        } else if (TextUtils.isEmpty(name)) {
            tip = "请输入持卡人姓名";
        } else if (TextUtils.isEmpty(certNo)) {
            tip = "请输入身份证号";
        } else if (TextUtils.isEmpty(phone)) {
            // The checks run in field order, so with card, name and id filled and the phone empty
            // only this phone tip is shown.
            tip = "请输入银行预留手机号";
        } else if (forPay && activity.smsNotSent) {
            tip = "请点击获取验证码";
        } else if (forPay && TextUtils.isEmpty(smsCode)) {
            tip = "请输入验证码";
        }
        // On any tip the order is left untouched, so no half-entered details reach it.
        if (tip != null) {
            activity.showTip(tip);
            return false;
        }
        activity.order.cardNo = cardNo;
        activity.order.userName = name;
        activity.order.certNo = certNo;
        activity.order.mobileNo = phone;
        // The SMS code is copied even when forPay is false, so the order may get an empty code at
        // this step.
        activity.order.smsCode = smsCode;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_add_bank);
        setBar("添加信用卡");
        // The pay model comes from the "payModel" extra, and onCreate reads its fields without a
        // null check, so it must be present.
        FUPayParamModel model = (FUPayParamModel) getIntent().getSerializableExtra("payModel");
        // The order is built fresh from the model each time the screen is created; checkInputs
        // fills in the rest.
        order = InstallPay.newOrder(model);
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(2, this));
        bankLogo = findViewById(R.id.fuiou_install_bank_logo);
        bankIcon = findViewById(R.id.fuiou_install_bank_icon);
        bankNameText = findViewById(R.id.fuiou_install_bank_name);
        cardNoEdit = findViewById(R.id.fuiou_install_card_no);
        nameEdit = findViewById(R.id.fuiou_install_name);
        certNoEdit = findViewById(R.id.fuiou_install_cert_no);
        phoneEdit = findViewById(R.id.fuiou_install_phone);
        smsCodeEdit = findViewById(R.id.fuiou_install_sms_code);
        smsButton = findViewById(R.id.fuiou_install_get_sms);
        agreeCheck = findViewById(R.id.fuiou_install_agree_check);
        // The bank name is shown as the model gives it, with no lookup by code.
        bankNameText.setText(model.bankName);
        // Icon and logo both come from the model's bank code; the logo goes through the name
        // derived from that code.
        bankIcon.setImageResource(BankUtils.getBankIconRes(model.bankCd));
        bankLogo.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(model.bankCd)));
        // The focus listener and text watcher are attached before anything fills the field.
        cardNoEdit.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        cardNoEdit.addTextChangedListener(new InputTextWatcher(this, 1));
        // Each index tells the shared listener class which control it serves, so an index must
        // stay with its view.
        findViewById(R.id.fuiou_install_agreement).setOnClickListener(new InstallAddBankClickListener(this, 0));
        findViewById(R.id.fuiou_back).setOnClickListener(new InstallAddBankClickListener(this, 1));
        findViewById(R.id.fuiou_install_name_tip).setOnClickListener(new InstallAddBankClickListener(this, 2));
        findViewById(R.id.fuiou_install_phone_tip).setOnClickListener(new InstallAddBankClickListener(this, 3));
        agreeCheck.setOnClickListener(new InstallAddBankClickListener(this, 4));
        findViewById(R.id.fuiou_install_pay).setOnClickListener(new InstallAddBankClickListener(this, 5));
        smsButton.setOnClickListener(new InstallAddBankClickListener(this, 6));
    }

    /** Asks before giving up the payment; InstallAddBankCallback closes the screen on yes. */
    public void confirmGiveUp() {
        // The dialog only asks; InstallAddBankCallback closes the screen when the user confirms.
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new InstallAddBankCallback(this, 1)).show();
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

    /** Explains the holder name (true) or the phone number (false). */
    public void showFieldTip(boolean holder) {
        // true picks the holder-name explanation and false the phone one, each from a string
        // resource shown as a tip.
        showTip(getString(holder ? R.string.fuiou_install_name_tip : R.string.fuiou_install_phone_tip));
    }
}
