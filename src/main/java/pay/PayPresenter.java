package pay;

import android.os.Handler;
import android.os.Looper;

import app.bank.listener.ActivityMessageHandler;

/** Runs a pay step on the main thread after a delay (message 0); a new schedule replaces the pending one. */
public class PayPresenter {
    public final Runnable step;
    public final Handler handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(6, this));

    public PayPresenter(Runnable step) {
        this.step = step;
    }

    public void schedule(long delayMillis) {
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

    public void cancel() {
        handler.removeMessages(0);
    }

    public void onHandlerMessage() {
        step.run();
    }
}
