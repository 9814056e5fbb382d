/*
 * Drives timed SMS-button countdowns and routes a few other messages, all through one
 * Handler.Callback. The integer mode, fixed at construction, picks both the branch and the type
 * that target is cast to. Modes 0 to 5 each serve a different screen, and every message with what
 * 1 lowers that screen's counter. While the counter is still zero or more, the branch locks the
 * SMS button (and on two screens the form fields), shows the seconds left and posts the next
 * message to the screen's countdownHandler one second later. Once the counter goes below zero, the
 * inputs unlock and nothing more is posted, which ends the loop. AddBankCallback type 2, for
 * instance, loads the counter and queues the first message with a 100 ms delay. Mode 6 passes what
 * 0 to the presenter, and any other mode handles PayMessage traffic.
 */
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

public final class ActivityMessageHandler implements Handler.Callback {
    /**
     * Must agree with the runtime class of target. For example, mode 2 casts to
     * InstallAddBankActivity, so a different object throws ClassCastException on the first message
     * rather than at construction.
     */
    public final int mode;
    public final Object target;

    public ActivityMessageHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Every branch except the default returns false, which under Handler.Callback means the
        // Handler's own handleMessage still runs after this one.
        switch (mode) {
            case 0:
                // countdown tick: inputs stay locked until the counter drops below zero
                if (message.what == 1) {
                    AddBankActivity addBankActivity = (AddBankActivity) target;
                    // The decrement comes before the test, so a counter set to 3 shows 2, 1 and 0
                    // on the first three ticks and unlocks on the fourth, when it reaches -1. Any
                    // message whose what is not 1 leaves the counter untouched.
                    addBankActivity.countdown--;
                    if (addBankActivity.countdown < 0) {
                        addBankActivity.smsButton.setEnabled(true);
                        addBankActivity.cardNoEdit.setEnabled(true);
                        addBankActivity.userNameEdit.setEnabled(true);
                        addBankActivity.certNoEdit.setEnabled(true);
                        addBankActivity.mobileEdit.setEnabled(true);
                        addBankActivity.smsButton.setText("获取");
                    } else {
                        addBankActivity.smsButton.setEnabled(false);
                        addBankActivity.cardNoEdit.setEnabled(false);
                        addBankActivity.userNameEdit.setEnabled(false);
                        addBankActivity.certNoEdit.setEnabled(false);
                        addBankActivity.mobileEdit.setEnabled(false);
                        addBankActivity.smsButton.setText(addBankActivity.countdown + "秒");
                        // This self re-post keeps the countdown alive; without it the button would
                        // show one value and the fields would stay disabled.
                        addBankActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            // Unlike modes 0 and 2, only the SMS button is locked here; the other fields of this
            // screen stay editable during the countdown.
            case 1:
                if (message.what == 1) {
                    GetSmsActivity getSmsActivity = (GetSmsActivity) target;
                    getSmsActivity.countdown--;
                    if (getSmsActivity.countdown < 0) {
                        getSmsActivity.smsButton.setEnabled(true);
                        getSmsActivity.smsButton.setText("获取验证码");
                    } else {
                        getSmsActivity.smsButton.setEnabled(false);
                        getSmsActivity.smsButton.setText(getSmsActivity.countdown + "秒");
                        getSmsActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 2:
                if (message.what == 1) {
                    InstallAddBankActivity installAddBankActivity = (InstallAddBankActivity) target;
                    installAddBankActivity.countdown--;
                    if (installAddBankActivity.countdown < 0) {
                        installAddBankActivity.smsButton.setEnabled(true);
                        installAddBankActivity.cardNoEdit.setEnabled(true);
                        installAddBankActivity.nameEdit.setEnabled(true);
                        installAddBankActivity.certNoEdit.setEnabled(true);
                        installAddBankActivity.phoneEdit.setEnabled(true);
                        installAddBankActivity.smsButton.setText("获取");
                    } else {
                        installAddBankActivity.smsButton.setEnabled(false);
                        installAddBankActivity.cardNoEdit.setEnabled(false);
                        installAddBankActivity.nameEdit.setEnabled(false);
                        installAddBankActivity.certNoEdit.setEnabled(false);
                        installAddBankActivity.phoneEdit.setEnabled(false);
                        installAddBankActivity.smsButton.setText(installAddBankActivity.countdown + "秒");
                        installAddBankActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            // Follows mode 1, but on reset it restores the shorter label that modes 0 and 2 use.
            case 3:
                if (message.what == 1) {
                    InstallGetSmsActivity installGetSmsActivity = (InstallGetSmsActivity) target;
                    installGetSmsActivity.countdown--;
                    if (installGetSmsActivity.countdown < 0) {
                        installGetSmsActivity.smsButton.setEnabled(true);
                        installGetSmsActivity.smsButton.setText("获取");
                    } else {
                        installGetSmsActivity.smsButton.setEnabled(false);
                        installGetSmsActivity.smsButton.setText(installGetSmsActivity.countdown + "秒");
                        installGetSmsActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 4:
                // Mode 4 keeps its count in countdownSeconds and its button in getSmsButton, but
                // otherwise follows the same tick rule.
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
                    verifyInfoActivity.countdown--;
                    if (verifyInfoActivity.countdown < 0) {
                        verifyInfoActivity.smsButton.setEnabled(true);
                        verifyInfoActivity.smsButton.setText("获取验证码");
                    } else {
                        verifyInfoActivity.smsButton.setEnabled(false);
                        verifyInfoActivity.smsButton.setText(verifyInfoActivity.countdown + "秒");
                        verifyInfoActivity.countdownHandler.sendEmptyMessageDelayed(1, 1000);
                    }
                }
                return false;
            case 6:
                // Only what 0 reaches the presenter; other codes are ignored, and nothing is
                // re-posted from here.
                if (message.what == 0) {
                    PayPresenter payPresenter = (PayPresenter) target;
                    payPresenter.onHandlerMessage();
                }
                return false;
            default:
                // message.obj is cast to PayMessage for what 1 and what 2, so those codes must
                // carry one. What 2 hands the object back through manager.release and still
                // returns false, like any unknown code, so the Handler's own handleMessage sees it
                // too.
                int what = message.what;
                PayMessageHandler payMessageHandler = (PayMessageHandler) target;
                boolean handled = true;
                // only message 1 counts as handled
                if (what == 1) {
                    payMessageHandler.onMessageReady((PayMessage) message.obj);
                } else {
                    if (what == 2) {
                        payMessageHandler.manager.release((PayMessage) message.obj);
                    }
                    handled = false;
                }
                return handled;
        }
    }
}
