package app.bank.listener;

import android.os.Handler;
import android.os.Message;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.GetSmsActivity;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallGetSmsActivity;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;

import handler.PayMessage;
import handler.PayMessageHandler;
import pay.PayPresenter;

/**
 * Handler callback shared by several screens. Modes 0-5 run countdowns, mode 6 notifies a
 * PayPresenter, and any other mode serves a PayMessageHandler. The target must be the type its
 * mode casts to, or a ClassCastException is thrown.
 */
public final class ActivityMessageHandler implements Handler.Callback {
    public final int mode;
    public final Object target;

    public ActivityMessageHandler(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode) {
            case 0:
                // countdown tick: inputs stay locked until the counter drops below zero
                if (message.what == 1) {
                    AddBankActivity addBankActivity = (AddBankActivity) target;
                    // The counter is decremented before it is tested. Worked example: starting
                    // from 60, the button shows 59 down to 0, one second apart, and the tick that
                    // reaches -1 unlocks everything.
                    addBankActivity.w0--;
                    if (addBankActivity.w0 < 0) {
                        addBankActivity.k0.setEnabled(true);
                        addBankActivity.m0.setEnabled(true);
                        addBankActivity.o0.setEnabled(true);
                        addBankActivity.p0.setEnabled(true);
                        addBankActivity.s0.setEnabled(true);
                        addBankActivity.k0.setText("获取");
                    } else {
                        addBankActivity.k0.setEnabled(false);
                        addBankActivity.m0.setEnabled(false);
                        addBankActivity.o0.setEnabled(false);
                        addBankActivity.p0.setEnabled(false);
                        addBankActivity.s0.setEnabled(false);
                        addBankActivity.k0.setText(addBankActivity.w0 + "秒");
                        // A new tick is queued only while the counter is non-negative, so the loop
                        // stops by itself. Messages with any other what value are ignored.
                        addBankActivity.x0.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                // Returning false lets the Handler's own handleMessage run after this one.
                return false;
            case 1:
                // Modes 1, 3, 4 and 5 lock only the code button, not the input fields.
                if (message.what == 1) {
                    GetSmsActivity getSmsActivity = (GetSmsActivity) target;
                    getSmsActivity.k0--;
                    if (getSmsActivity.k0 < 0) {
                        getSmsActivity.b0.setEnabled(true);
                        getSmsActivity.b0.setText("获取验证码");
                    } else {
                        getSmsActivity.b0.setEnabled(false);
                        getSmsActivity.b0.setText(getSmsActivity.k0 + "秒");
                        getSmsActivity.l0.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 2:
                // Same countdown as mode 0, applied to InstallAddBankActivity's button and fields.
                if (message.what == 1) {
                    InstallAddBankActivity installAddBankActivity = (InstallAddBankActivity) target;
                    installAddBankActivity.B0--;
                    if (installAddBankActivity.B0 < 0) {
                        installAddBankActivity.s0.setEnabled(true);
                        installAddBankActivity.u0.setEnabled(true);
                        installAddBankActivity.w0.setEnabled(true);
                        installAddBankActivity.x0.setEnabled(true);
                        installAddBankActivity.y0.setEnabled(true);
                        installAddBankActivity.s0.setText("获取");
                    } else {
                        installAddBankActivity.s0.setEnabled(false);
                        installAddBankActivity.u0.setEnabled(false);
                        installAddBankActivity.w0.setEnabled(false);
                        installAddBankActivity.x0.setEnabled(false);
                        installAddBankActivity.y0.setEnabled(false);
                        installAddBankActivity.s0.setText(installAddBankActivity.B0 + "秒");
                        installAddBankActivity.C0.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 3:
                if (message.what == 1) {
                    InstallGetSmsActivity installGetSmsActivity = (InstallGetSmsActivity) target;
                    installGetSmsActivity.q0--;
                    if (installGetSmsActivity.q0 < 0) {
                        installGetSmsActivity.b0.setEnabled(true);
                        installGetSmsActivity.b0.setText("获取");
                    } else {
                        installGetSmsActivity.b0.setEnabled(false);
                        installGetSmsActivity.b0.setText(installGetSmsActivity.q0 + "秒");
                        installGetSmsActivity.r0.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 4:
                if (message.what == 1) {
                    InstallVerifyInfoActivity installVerifyInfoActivity = (InstallVerifyInfoActivity) target;
                    installVerifyInfoActivity.countdownSeconds--;
                    if (installVerifyInfoActivity.countdownSeconds < 0) {
                        installVerifyInfoActivity.getSmsButton.setEnabled(true);
                        installVerifyInfoActivity.getSmsButton.setText("获取验证码");
                    } else {
                        installVerifyInfoActivity.getSmsButton.setEnabled(false);
                        installVerifyInfoActivity.getSmsButton.setText(installVerifyInfoActivity.countdownSeconds + "秒");
                        installVerifyInfoActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 5:
                if (message.what == 1) {
                    VerifyInfoActivity verifyInfoActivity = (VerifyInfoActivity) target;
                    verifyInfoActivity.n0--;
                    if (verifyInfoActivity.n0 < 0) {
                        verifyInfoActivity.g0.setEnabled(true);
                        verifyInfoActivity.g0.setText("获取验证码");
                    } else {
                        verifyInfoActivity.g0.setEnabled(false);
                        verifyInfoActivity.g0.setText(verifyInfoActivity.n0 + "秒");
                        verifyInfoActivity.o0.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 6:
                // This mode reacts to what 0, not to the tick message 1.
                if (message.what == 0) {
                    PayPresenter payPresenter = (PayPresenter) target;
                    payPresenter.onHandlerMessage();
                }
                return false;
            default:
                int i = message.what;
                PayMessageHandler payMessageHandler = (PayMessageHandler) target;
                boolean z = true;
                // only message 1 counts as handled
                if (i == 1) {
                    payMessageHandler.onMessageReady((PayMessage) message.obj);
                } else {
                    // Message 2 hands the PayMessage back to the manager but still reports it as
                    // unhandled. All other values are ignored.
                    if (i == 2) {
                        payMessageHandler.manager.release((PayMessage) message.obj);
                    }
                    z = false;
                }
                return z;
        }
    }
}
