package com.fuiou.pay.lib.bank.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.base.BaseFuiouActivity;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ActivityManager;

import app.bank.listener.SwitchClickListener;

/**
 * The SDK's own result screen. Extras: "isSuccess", "msg", "code" (and "allQueryRes").
 * Closing it hands the result to the app's callback and closes the SDK screens.
 */
public class PayResultActivity extends BaseFuiouActivity {
    public boolean isSuccess;
    public String msg;
    public String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_activity_pay_result);
        setBar("支付结果");
        isSuccess = getIntent().getBooleanExtra("isSuccess", false);
        msg = getIntent().getStringExtra("msg");
        code = getIntent().getStringExtra("code");
        ((TextView) findViewById(R.id.fuiou_result_title)).setText(isSuccess ? "支付成功" : "支付失败");
        ((TextView) findViewById(R.id.fuiou_result_msg)).setText(msg);
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(3, this));
        findViewById(R.id.fuiou_result_done).setOnClickListener(new SwitchClickListener(3, this));
    }

    /** Reports the result once to the app and closes the payment screens. */
    public void onBarBack() {
        FUPayCallBack callBack = FUPayManager.getInstance().getFUPayCallBack();
        if (callBack != null) {
            callBack.payResultCallBack(isSuccess, msg, code);
            FUPayManager.getInstance().setFUPayCallBack(null);
        }
        finish();
        ActivityManager.getInstance().finishFUActivity();
    }

    @Override
    public void onBackPressed() {
        onBarBack();
    }
}
