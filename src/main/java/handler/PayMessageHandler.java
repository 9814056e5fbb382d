/*
 * Sends PayMessages through a main-thread Handler. post takes a message from the pool and sends it
 * as message 1; onMessageReady passes it to the listener and then sends it as message 2. Messages
 * are reused, so a listener must not keep one after it returns.
 */
package handler;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;

import app.bank.listener.ActivityMessageHandler;

/**
 * Delivers PayMessages to a listener on the main thread (message 1), then gives each back to the
 * manager for reuse (message 2).
 */
public class PayMessageHandler {

    public interface Listener {
        void onPayMessage(PayMessage message);
    }

    /** Pool of delivered messages. */
    public static class Manager {
        public final ArrayDeque<PayMessage> pool = new ArrayDeque<>();

        public synchronized PayMessage obtain(int type, Object data) {
            // Reuses the most recently released message, or makes a new one when the pool is
            // empty.
            PayMessage message = pool.isEmpty() ? new PayMessage() : pool.pop();
            message.type = type;
            message.data = data;
            return message;
        }

        public synchronized void release(PayMessage message) {
            // Clears data so a pooled message holds no payload.
            message.data = null;
            pool.push(message);
        }
    }

    public final Manager manager = new Manager();
    public final Listener listener;
    public final Handler handler = new Handler(Looper.getMainLooper(), new ActivityMessageHandler(7, this));

    public PayMessageHandler(Listener listener) {
        this.listener = listener;
    }

    public void post(int type, Object data) {
        handler.obtainMessage(1, manager.obtain(type, data)).sendToTarget();
    }

    public void onMessageReady(PayMessage message) {
        listener.onPayMessage(message);
        handler.obtainMessage(2, message).sendToTarget();
    }
}
