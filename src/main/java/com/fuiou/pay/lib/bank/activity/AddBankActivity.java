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
    public static final int y0 = 60;

    public boolean f0;
    /** True until an SMS code has been sent. */
    public boolean t0 = true;
    public int w0;
    public ImageView d0, g0, i0;
    public TextView j0, k0, h0, n0;
    public EditText m0, o0, p0, r0, s0;
    public View u0;
    public BankPayOrder l0;
    public Handler x0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_add_bank);
        setBar("添加银行卡");
        l0 = (BankPayOrder) getIntent().getSerializableExtra("bankPayOrder");
        x0 = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(0, this));
        g0 = findViewById(R.id.fuiou_bank_logo);
        i0 = findViewById(R.id.fuiou_bank_icon);
        j0 = findViewById(R.id.fuiou_bank_name);
        h0 = findViewById(R.id.fuiou_tab_debit);
        n0 = findViewById(R.id.fuiou_tab_credit);
        m0 = findViewById(R.id.fuiou_card_no);
        u0 = findViewById(R.id.fuiou_cmb_notice);
        o0 = findViewById(R.id.fuiou_user_name);
        p0 = findViewById(R.id.fuiou_cert_no);
        s0 = findViewById(R.id.fuiou_mobile);
        r0 = findViewById(R.id.fuiou_sms_code);
        k0 = findViewById(R.id.fuiou_sms_btn);
        d0 = findViewById(R.id.fuiou_agree_check);

        String bankCd = l0.paramModel.bankCd;
        if (!TextUtils.isEmpty(bankCd)) {
            j0.setText(TextUtils.isEmpty(l0.paramModel.bankName) ? BankUtils.getBankName(bankCd) : l0.paramModel.bankName);
            i0.setImageResource(BankUtils.getBankIconRes(bankCd));
            g0.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(bankCd)));
        }
        d(!"2".equals(l0.paramModel.bankType));
        m0.addTextChangedListener(new InputTextWatcher(this, 0));
        m0.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        if (!TextUtils.isEmpty(l0.cardNo)) {
            m0.setText(l0.cardNo);
        }
        findViewById(R.id.fuiou_quick_order).setOnClickListener(new AddBankClickListener(this, 0));
        findViewById(R.id.fuiou_agree_link).setOnClickListener(new AddBankClickListener(this, 1));
        findViewById(R.id.fuiou_back).setOnClickListener(new AddBankClickListener(this, 2));
        h0.setOnClickListener(new AddBankClickListener(this, 3));
        n0.setOnClickListener(new AddBankClickListener(this, 4));
        d0.setOnClickListener(new AddBankClickListener(this, 5));
        findViewById(R.id.fuiou_pay_btn).setOnClickListener(new AddBankClickListener(this, 6));
        k0.setOnClickListener(new AddBankClickListener(this, 7));
    }

    /**
     * Checks the inputs (and the SMS code when withSms) and copies them into the order;
     * shows the first problem and returns false.
     */
    public static boolean c(AddBankActivity activity, boolean withSms) {
        String cardNo = activity.m0.getText().toString().trim();
        String userName = activity.o0.getText().toString().trim();
        String certNo = activity.p0.getText().toString().trim();
        String mobile = activity.s0.getText().toString().trim();
        String sms = activity.r0.getText().toString().trim();
        if (TextUtils.isEmpty(cardNo)) {
            activity.b("请输入银行卡卡号");
        } else if (TextUtils.isEmpty(userName)) {
            activity.b("请输入持卡人姓名");
        } else if (TextUtils.isEmpty(certNo)) {
            activity.b("请输入身份证号");
        } else if (TextUtils.isEmpty(mobile)) {
            activity.b("请输入手机号");
        } else if (withSms && activity.t0) {
            activity.b("请点击获取验证码");
        } else if (withSms && TextUtils.isEmpty(sms)) {
            activity.b("请输入验证码");
        } else {
            BankPayOrder order = activity.l0;
            order.cardNo = cardNo;
            order.userName = userName;
            order.certNo = certNo;
            order.mobileNo = mobile;
            order.smsCode = sms;
            return true;
        }
        return false;
    }

    /** Shows which kind of card is in use: debit (true) or credit. */
    public void d(boolean debit) {
        h0.setSelected(debit);
        n0.setSelected(!debit);
    }

    /** Asks before giving up the payment; AddBankCallback closes the screen on yes. */
    public void e() {
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new AddBankCallback(this, 1)).show();
    }

    @Override
    public void onBackPressed() {
        e();
    }

    @Override
    protected void onDestroy() {
        x0.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
