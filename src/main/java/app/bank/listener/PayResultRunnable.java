/*
 * Shows a payment outcome: run builds an intent for PayResultActivity carrying isSuccess, msg,
 * code and allQueryRes, starts it from the activity held in activityHolder, then finishes that
 * activity. The mode fixed at construction only chooses which of four activity classes the
 * holder's target is cast to; the four branches are otherwise the same. activityHolder must be a
 * Dispatcher whose target has the class the mode expects, or the casts throw when run executes.
 */
package app.bank.listener;

import android.content.Intent;

import com.fuiou.pay.http.model.AllQueryRes;
import com.fuiou.pay.lib.bank.activity.AliAppletDialogActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.lib.bank.activity.WxMiniDialogActivity;

import app.event.Dispatcher;
import ccbpay.PayTask;

public final class PayResultRunnable implements Runnable {
    public final int mode;
    /**
     * Declared as PayTask, but every branch casts it to Dispatcher.
     */
    public final PayTask activityHolder;
    public final boolean isSuccess;
    public final String msg;
    public final String code;
    public final AllQueryRes allQueryRes;

    /**
     * Arguments come code before msg, with mode last; swapping the two strings would show the code
     * as the message.
     */
    public PayResultRunnable(PayTask payTask, boolean isSuccess, String code, String msg, AllQueryRes allQueryRes, int mode) {
        this.mode = mode;
        this.activityHolder = payTask;
        this.isSuccess = isSuccess;
        this.msg = msg;
        this.code = code;
        this.allQueryRes = allQueryRes;
    }

    @Override
    public final void run() {
        // opens the result screen and closes the calling activity
        switch (mode) {
            case 0:
                Intent intent1 = new Intent();
                Dispatcher dispatcher1 = (Dispatcher) activityHolder;
                // The calling activity is both the Context for the intent and the one that starts
                // it; finish comes after startActivity, removing the caller once the result screen
                // is launched.
                intent1.setClass((AliAppletDialogActivity) dispatcher1.target, PayResultActivity.class).putExtra("isSuccess", isSuccess)
                        .putExtra("msg", msg)
                        .putExtra("code", code)
                        .putExtra("allQueryRes", allQueryRes);
                ((AliAppletDialogActivity) dispatcher1.target).startActivity(intent1);
                ((AliAppletDialogActivity) dispatcher1.target).finish();
                return;
            case 1:
                Intent intent2 = new Intent();
                Dispatcher dispatcher3 = (Dispatcher) activityHolder;
                intent2.setClass((AliPayDialogActivity) dispatcher3.target, PayResultActivity.class).putExtra("isSuccess", isSuccess)
                        .putExtra("msg", msg)
                        .putExtra("code", code)
                        .putExtra("allQueryRes", allQueryRes);
                ((AliPayDialogActivity) dispatcher3.target).startActivity(intent2);
                ((AliPayDialogActivity) dispatcher3.target).finish();
                return;
            case 2:
                Intent intent3 = new Intent();
                Dispatcher dispatcher5 = (Dispatcher) activityHolder;
                intent3.setClass((BocWebViewActivity) dispatcher5.target, PayResultActivity.class).putExtra("isSuccess", isSuccess)
                        .putExtra("msg", msg)
                        .putExtra("code", code)
                        .putExtra("allQueryRes", allQueryRes);
                ((BocWebViewActivity) dispatcher5.target).startActivity(intent3);
                ((BocWebViewActivity) dispatcher5.target).finish();
                return;
            // Any mode other than 0, 1 and 2 lands here, so an out-of-range mode expects the class
            // cast in this branch.
            default:
                Intent intent = new Intent();
                Dispatcher dispatcher = (Dispatcher) activityHolder;
                intent.setClass((WxMiniDialogActivity) dispatcher.target, PayResultActivity.class).putExtra("isSuccess", isSuccess)
                        .putExtra("msg", msg)
                        .putExtra("code", code)
                        .putExtra("allQueryRes", allQueryRes);
                ((WxMiniDialogActivity) dispatcher.target).startActivity(intent);
                ((WxMiniDialogActivity) dispatcher.target).finish();
                return;
        }
    }
}
