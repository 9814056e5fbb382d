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
    public InstallOrder t0;
    /** card number, holder name, id number, phone, SMS code */
    public EditText u0, w0, x0, y0, v0;
    /** bank name, bank icon and logo */
    public TextView j0;
    public ImageView i0, g0;
    /** get-SMS button, its countdown (B0 seconds) and the handler that ticks it */
    public Button s0;
    public int B0;
    public Handler C0;
    /** true until an SMS code was sent */
    public boolean z0 = true;
    /** agreement accepted, and its check image */
    public boolean f0;
    public ImageView d0;

    /**
     * Copies the entered details into the order. forPay also needs the SMS code. Shows what is
     * missing and returns false.
     */
    public static boolean c(InstallAddBankActivity activity, boolean forPay) {
        String cardNo = activity.u0.getText().toString().trim().replace(" ", "");
        String name = activity.w0.getText().toString().trim();
        String certNo = activity.x0.getText().toString().trim();
        String phone = activity.y0.getText().toString().trim();
        String smsCode = activity.v0.getText().toString().trim();
        String tip = null;
        if (TextUtils.isEmpty(cardNo)) {
            tip = "请输入银行卡卡号";
        } else if (TextUtils.isEmpty(name)) {
            tip = "请输入持卡人姓名";
        } else if (TextUtils.isEmpty(certNo)) {
            tip = "请输入身份证号";
        } else if (TextUtils.isEmpty(phone)) {
            tip = "请输入银行预留手机号";
        } else if (forPay && activity.z0) {
            tip = "请点击获取验证码";
        } else if (forPay && TextUtils.isEmpty(smsCode)) {
            tip = "请输入验证码";
        }
        if (tip != null) {
            activity.b(tip);
            return false;
        }
        activity.t0.cardNo = cardNo;
        activity.t0.userName = name;
        activity.t0.certNo = certNo;
        activity.t0.mobileNo = phone;
        activity.t0.smsCode = smsCode;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_install_add_bank);
        setBar("添加信用卡");
        FUPayParamModel model = (FUPayParamModel) getIntent().getSerializableExtra("payModel");
        t0 = InstallPay.newOrder(model);
        C0 = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(2, this));
        g0 = findViewById(R.id.fuiou_install_bank_logo);
        i0 = findViewById(R.id.fuiou_install_bank_icon);
        j0 = findViewById(R.id.fuiou_install_bank_name);
        u0 = findViewById(R.id.fuiou_install_card_no);
        w0 = findViewById(R.id.fuiou_install_name);
        x0 = findViewById(R.id.fuiou_install_cert_no);
        y0 = findViewById(R.id.fuiou_install_phone);
        v0 = findViewById(R.id.fuiou_install_sms_code);
        s0 = findViewById(R.id.fuiou_install_get_sms);
        d0 = findViewById(R.id.fuiou_install_agree_check);
        j0.setText(model.bankName);
        i0.setImageResource(BankUtils.getBankIconRes(model.bankCd));
        g0.setImageResource(BankUtils.getBankLogoRes(BankUtils.getBankName(model.bankCd)));
        u0.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        u0.addTextChangedListener(new InputTextWatcher(this, 1));
        findViewById(R.id.fuiou_install_agreement).setOnClickListener(new InstallAddBankClickListener(this, 0));
        findViewById(R.id.fuiou_back).setOnClickListener(new InstallAddBankClickListener(this, 1));
        findViewById(R.id.fuiou_install_name_tip).setOnClickListener(new InstallAddBankClickListener(this, 2));
        findViewById(R.id.fuiou_install_phone_tip).setOnClickListener(new InstallAddBankClickListener(this, 3));
        d0.setOnClickListener(new InstallAddBankClickListener(this, 4));
        findViewById(R.id.fuiou_install_pay).setOnClickListener(new InstallAddBankClickListener(this, 5));
        s0.setOnClickListener(new InstallAddBankClickListener(this, 6));
    }

    /** Asks before giving up the payment; InstallAddBankCallback closes the screen on yes. */
    public void e() {
        new ConfirmDialog(this, "确定放弃本次支付吗？", "确定", "取消", new InstallAddBankCallback(this, 1)).show();
    }

    @Override
    public void onBackPressed() {
        e();
    }

    @Override
    protected void onDestroy() {
        C0.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Explains the holder name (true) or the phone number (false). */
    public void d(boolean holder) {
        b(getString(holder ? R.string.fuiou_install_name_tip : R.string.fuiou_install_phone_tip));
    }
}
