package com.fuiou.pay.lib.bank.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.fuiou.pay.lib.R;

import com.fuiou.pay.utils.ActivityManager;
import com.fuiou.pay.utils.ToastUtils;

import app.bank.listener.SwitchClickListener;

/**
 * Base of the SDK screens: registers each screen with ActivityManager so a finished payment can
 * close them all, and gives the title bar back button (SwitchClickListener mode 5).
 */
public class BaseFuiouActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** Fills the title bar (layout fuiou_title_bar); its back button calls onBarBack(). */
    public void setBar(String title) {
        ((TextView) findViewById(R.id.fuiou_title)).setText(title);
        findViewById(R.id.fuiou_back).setOnClickListener(new SwitchClickListener(5, this));
    }

    /** Back button of the title bar. */
    public void onBarBack() {
        onBackPressed();
    }

    /** Shows a message to the user. */
    public void showTip(String msg) {
        ToastUtils.showToast(msg);
    }
}
