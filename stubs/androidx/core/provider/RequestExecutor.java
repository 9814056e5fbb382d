// Stand-in for androidx.core.provider's request executor (not served by a registry): only the members this app calls.
package androidx.core.provider;

import android.os.Handler;
import android.os.Looper;

import app.task.CallbackTask;

import java.util.concurrent.Executor;

import reply.BackgroundCall;
import reply.ReplyConsumer;

public class RequestExecutor {
    /** Runs call on executor; its result (null when it failed) goes to reply on the calling thread. */
    public static void execute(Executor executor, BackgroundCall call, ReplyConsumer reply) {
        Looper looper = Looper.myLooper();
        CallbackTask task = new CallbackTask();
        task.target = new Handler(looper != null ? looper : Looper.getMainLooper());
        task.first = call;
        task.second = reply;
        executor.execute(task);
    }
}
