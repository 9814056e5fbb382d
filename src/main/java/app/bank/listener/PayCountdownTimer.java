/*
 * Each tick formats the remaining whole seconds into countdownText. An hours field is added only
 * above 3600 seconds, and minutes and seconds come from PayBankActivity.appendMinutesSeconds.
 * Expiry reports failure code "1".
 */
package app.bank.listener;

import android.os.CountDownTimer;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;

/**
 * Counts down the payment window on PayBankActivity, one tick per second; on expiry it reports a
 * timeout through screenCallback and closes the activity.
 */
public final class PayCountdownTimer extends CountDownTimer {
    public final PayBankActivity activity;

    public PayCountdownTimer(PayBankActivity activity, long time) {
        // time is the total window in milliseconds; a tick fires every 1000 ms.
        super(time, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final PayBankActivity theActivity = this.activity;
        // Once the activity is finishing, ticks stop updating its views.
        if (theActivity.isFinishing()) {
            return;
        }
        final long second = millisUntilFinished / 1000;
        StringBuffer time = new StringBuffer();
        // For example, 3725 s gives hours 1, written "01:", and minutes (3725 % 3600) / 60 = 2.
        // Exactly 3600 s takes the else branch with minutes 0.
        if (second > 3600) {// 大于1个小时
            int hours = (int) (second / 3600);
            time.append(hours < 10 ? ("0" + hours + ":") : (hours + ":"));
            PayBankActivity.appendMinutesSeconds(second, (int) (second % 3600 / 60), time);
        } else {// 没超过1个小时
            PayBankActivity.appendMinutesSeconds(second, (int) (second % 3600 / 60), time);
        }
        theActivity.countdownText.setText("支付剩余时间 " + time.toString());
    }

    @Override
    public void onFinish() {
        final PayBankActivity theActivity = this.activity;
        // Reports the timeout as failure code "1" before closing the activity.
        theActivity.screenCallback.payResultCallBack(false, "用户支付超时", "1");
        theActivity.finish();
    }
}
