/*
 * Collects the holder's name, ID number, phone and SMS code for the instalment card and keeps them
 * in the InstallOrder passed as "installPayRaramModel". The SMS button, code field, pay button,
 * agreement check and agreement link all go to VerifyInfoClickListener, told apart by indexes 0 to
 * 4. checkInput is the check that validates the fields and copies the details into the order. A
 * main-looper Handler backed by ActivityMessageHandler 4 handles timed messages, and onDestroy
 * drops any that are pending.
 */
package com.fuiou.pay.lib.installpay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.bank.listener.ActivityMessageHandler;
import app.installui.VerifyInfoClickListener;
import install.InstallOrder;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

/**
 * Holder details, SMS code and agreement for the card entered on InstallAddBankCardActivity.
 */
public class InstallVerifyInfoActivity extends BaseFuiouActivity {
    public InstallOrder installOrder;
    public EditText nameEdit, certNoEdit, phoneEdit, smsCodeEdit;
    public Button getSmsButton;
    public ImageView agreementCheckImage;
    public boolean smsNotRequested = true;
    public boolean agreementChecked;
    public String agreementUrl = "fy_install_agreement.pdf";
    public long countdownSeconds;
    public Handler countdownHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_verify_info);
        setBar("填写信息");
        installOrder = (InstallOrder) getIntent().getSerializableExtra("installPayRaramModel");
        // The main looper makes the handler's messages run on the UI thread, where views may be
        // touched.
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(4, this));
        nameEdit = findViewById(R.id.fuiou_install_name);
        certNoEdit = findViewById(R.id.fuiou_install_cert_no);
        phoneEdit = findViewById(R.id.fuiou_install_phone);
        smsCodeEdit = findViewById(R.id.fuiou_install_sms_code);
        getSmsButton = findViewById(R.id.fuiou_install_get_sms);
        agreementCheckImage = findViewById(R.id.fuiou_install_agree_check);
        getSmsButton.setOnClickListener(new VerifyInfoClickListener(this, 0));
        smsCodeEdit.setOnClickListener(new VerifyInfoClickListener(this, 1));
        findViewById(R.id.fuiou_install_pay).setOnClickListener(new VerifyInfoClickListener(this, 2));
        agreementCheckImage.setOnClickListener(new VerifyInfoClickListener(this, 3));
        // Indexes: 0 SMS button, 1 code field, 2 pay, 3 agreement check, 4 agreement link.
        findViewById(R.id.fuiou_install_agreement).setOnClickListener(new VerifyInfoClickListener(this, 4));
        // the pay request sends installOrder.smsCode, so the order follows the code field
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code is trimmed and copied on every edit, so the order always holds the
                // field's current value without spaces at either end.
                installOrder.smsCode = s.toString().trim();
            }
        });
    }

    /**
     * Copies the holder's details into the order; false (with a message when showTip) while one
     * is missing. needSmsCode also asks for the SMS code.
     */
    public boolean checkInput(boolean needSmsCode, boolean showTip) {
        String name = nameEdit.getText().toString().trim();
        String certNo = certNoEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String tip = null;
        // Fields are checked in on-screen order and the first empty one wins, so only one prompt
        // shows. For example, with name and phone both empty, only the name prompt appears.
        if (TextUtils.isEmpty(name)) {
            tip = "请输入持卡人姓名";
        } else if (TextUtils.isEmpty(certNo)) {
            tip = "请输入身份证号";
        } else if (TextUtils.isEmpty(phone)) {
            tip = "请输入银行预留手机号";
        } else if (needSmsCode && TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            tip = "请输入验证码";
        }
        if (tip != null) {
            // With showTip false, the check runs silently and only the result is returned.
            if (showTip) {
                showMessage(tip);
            }
            return false;
        }
        // The order changes only when every check passes, so a failed check leaves earlier values
        // in place. The SMS code is not copied here because the text watcher keeps it current.
        installOrder.userName = name;
        installOrder.certNo = certNo;
        installOrder.mobileNo = phone;
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed so that none reach the screen after it is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void showMessage(String msg) {
        showTip(msg);
    }
}
