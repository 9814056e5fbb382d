/*
 * Second quick-pay screen: it shows the checked card and collects the holder's name, id number and
 * phone, plus the CVN and expiry for credit cards. It also offers the agreement links and the SMS
 * and pay buttons. onCreate reads the BankPayOrder from the intent, prefills a bound card's holder
 * details, and wires each clickable view to a VerifyInfoClickListener by index. Those listeners
 * and the main-thread countdownHandler work on this activity's public fields. checkInputs
 * validates the form and copies the accepted values into the shared order.
 */
package com.fuiou.pay.lib.quickpay.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;

import app.bank.BankUtils;
import app.common.AppConfig;
import app.bank.listener.ActivityMessageHandler;
import app.bankcard.VerifyInfoClickListener;
import order.BankPayOrder;

/**
 * Quick pay, step 2: holder details, SMS code (180 s countdown), agreements, pay.
 * Extra "quickPayRaramModel": the BankPayOrder with the checked card.
 */
public class VerifyInfoActivity extends BaseFuiouActivity {
    /**
     * Shared with the click listeners and mutated in place: the SMS code, name, id number and
     * phone are written back into it.
     */
    public BankPayOrder order;
    public EditText smsCodeEdit, nameEdit, certEdit, phoneEdit, cvnEdit, expiryEdit;
    public boolean creditCard;
    public TextView smsButton;
    public ImageView agreeCheck;
    public long countdown;
    public Handler countdownHandler;
    /** True until an SMS code has been sent. */
    public boolean smsNotSent = true;
    public boolean agreed;
    /** Agreement files: the payment agreement and the bank's own. */
    public String paymentAgreementFile, bankAgreementFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_verify_info);
        setBar("填写信息");
        // Precondition: the extra must hold a BankPayOrder, since the lines below dereference
        // order without a null check.
        order = (BankPayOrder) getIntent().getSerializableExtra("quickPayRaramModel");
        // Messages to this handler go to an ActivityMessageHandler built with code 5 and this
        // activity; onDestroy clears whatever is still queued.
        countdownHandler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(5, this));
        smsCodeEdit = findViewById(R.id.fuiou_sms_code);
        smsButton = findViewById(R.id.fuiou_sms_btn);
        agreeCheck = findViewById(R.id.fuiou_agree_check);
        nameEdit = findViewById(R.id.fuiou_user_name);
        certEdit = findViewById(R.id.fuiou_cert_no);
        phoneEdit = findViewById(R.id.fuiou_mobile);
        cvnEdit = findViewById(R.id.fuiou_cvn);
        expiryEdit = findViewById(R.id.fuiou_expiry);
        // Without a card BIN result, insCd and bankName are empty, so the card line reads " " plus
        // the masked number, and creditCard below stays false.
        String insCd = order.quickBinRes == null ? "" : order.quickBinRes.ins_cd;
        String bankName = order.quickBinRes == null ? "" : order.quickBinRes.card_nm;
        ((TextView) findViewById(R.id.fuiou_card_info)).setText(bankName + " " + BankUtils.maskCardNumber(order.cardNo));
        // a credit card also needs its CVN and expiry
        creditCard = order.quickBinRes != null && order.quickBinRes.isCreditCard();
        findViewById(R.id.fuiou_credit_row).setVisibility(creditCard ? View.VISIBLE : View.GONE);
        // a bound card comes with the holder's name and id number
        if (order.cardBound && order.quickBindRes != null) {
            nameEdit.setText(order.quickBindRes.user_name);
            certEdit.setText(order.quickBindRes.cert_no);
        }
        paymentAgreementFile = "payment.pdf";
        bankAgreementFile = BankUtils.getAgreementFileName(insCd);
        TextView bankAgreement = findViewById(R.id.fuiou_agree_bank);
        // An empty agreement name for this bank hides the bank agreement link. The link still gets
        // its click listener further down.
        if (TextUtils.isEmpty(bankAgreementFile)) {
            bankAgreement.setVisibility(View.GONE);
        } else {
            bankAgreement.setText(BankUtils.getAgreementTitle(insCd, bankName));
        }
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit copies the trimmed code into the order, so order.smsCode is current
                // even when checkInputs is not called.
                order.smsCode = s.toString().trim();
            }
        });
        // The index passed to each VerifyInfoClickListener selects which view was tapped: 0 to 5,
        // one per view.
        smsButton.setOnClickListener(new VerifyInfoClickListener(this, 0));
        findViewById(R.id.fuiou_sms_row).setOnClickListener(new VerifyInfoClickListener(this, 1));
        findViewById(R.id.fuiou_pay_btn).setOnClickListener(new VerifyInfoClickListener(this, 2));
        agreeCheck.setOnClickListener(new VerifyInfoClickListener(this, 3));
        findViewById(R.id.fuiou_agree_payment).setOnClickListener(new VerifyInfoClickListener(this, 4));
        bankAgreement.setOnClickListener(new VerifyInfoClickListener(this, 5));
    }

    /**
     * Checks the holder details (and the SMS code when withSms) and copies them into order; the first
     * problem is shown when showMsg.
     */
    public boolean checkInputs(boolean withSms, boolean showMsg) {
        // Checks run in a fixed order and stop at the first gap. For example, an empty name and an
        // empty phone report only the name message.
        String userName = nameEdit.getText().toString().trim();
        String certNo = certEdit.getText().toString().trim();
        String mobile = phoneEdit.getText().toString().trim();
        String problem = null;
        if (TextUtils.isEmpty(userName)) {
            problem = "请输入持卡人姓名";
        } else if (TextUtils.isEmpty(certNo)) {
            problem = "请输入身份证号";
        } else if (TextUtils.isEmpty(mobile)) {
            problem = "请输入手机号";
        } else if (creditCard && (cvnEdit.length() == 0 || expiryEdit.length() == 0)) {
            problem = "请输入信用卡安全码和有效期";
        } else if (withSms && TextUtils.isEmpty(smsCodeEdit.getText().toString().trim())) {
            problem = "请输入验证码";
        }
        if (problem != null) {
            if (showMsg) {
                showTip(problem);
            }
            return false;
        }
        // The order is written only after every check passes, so a rejected form leaves the
        // earlier values in place.
        order.userName = userName;
        order.certNo = certNo;
        order.mobileNo = mobile;
        if (creditCard) {
            // Stored as "cvn|expiry". For example, a CVN of 123 with an expiry of 0927 gives
            // "123|0927".
            AppConfig.setCreditCvnDate(cvnEdit.getText() + "|" + expiryEdit.getText());
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued messages keeps the countdown from ticking against a destroyed
        // activity.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
