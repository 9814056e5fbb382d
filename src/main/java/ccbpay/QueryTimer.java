package ccbpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.common.AppConfig;
import app.event.Dispatcher;
import app.task.CallbackTask;
import app.task.ResultCallback;
import app.task.SharedState;

import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.utils.LogUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The CCB pay session. pay() asks CCB's server (setting "ccb.url") how the order can be paid; the
 * answer goes to a Dispatcher (PayTask), which opens the CCB app or the H5 page or reports the
 * error. An instance is also a one-shot timer (schedule/cancel) and the sender of a pay result.
 */
public class QueryTimer {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final int seconds;
    public boolean running;
    // the session: "activity" (the payer's screen), "params" (CCB's order string), "callBack"; see SharedState
    public HashMap cache;
    public Runnable task;

    public QueryTimer(int seconds, boolean running) {
        this.seconds = seconds;
        this.running = running;
    }

    public static String url() {
        String url = System.getProperty("ccb.url", AppConfig.get("ccb.url", ""));
        return url.endsWith("/") ? url : url + "/";
    }

    /** Starts paying an order with CCB's order parameter string (from the gateway); the answer goes to callBack. */
    public static void pay(Activity activity, String params, FUPayCallBack callBack) {
        SharedState.shared.cache.put("activity", activity);
        SharedState.shared.cache.put("callBack", callBack);
        SharedState.shared.cache.put("params", params);
        final Dispatcher answer = new Dispatcher(12, SharedState.shared);
        // Loaded off the main thread; a bad ccb.url setting fails like an unreachable server
        new Thread(new CallbackTask(url() + "payway", params, new ResultCallback() {
            @Override
            public void onResult(String body) {
                MAIN.post(() -> answer.onResult(body));
            }

            @Override
            public void onError(Exception e) {
                MAIN.post(() -> answer.onError(e));
            }
        })).start();
    }

    public static boolean isSuccess(JSONObject json) {
        return "true".equalsIgnoreCase(json.optString("SUCCESS"));
    }

    /** Opens the CCB app on its URL; with no app to take it the payment fails. */
    public void openApp(String appUrl) {
        Activity activity = (Activity) cache.get("activity");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            onPayResult("-1", "\u672a\u5b89\u88c5\u5efa\u884c\u5ba2\u6237\u7aef");
            return;
        }
        activity.startActivity(intent);
    }

    /** Opens CCB's H5 pay page for the session's order in the browser. */
    public static void startH5Pay() {
        Activity activity = (Activity) SharedState.shared.cache.get("activity");
        String params = (String) SharedState.shared.cache.get("params");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url() + "h5?" + params)));
    }

    /** Ends the CCB payment: code "0" is paid; anything else fails with the code and text. */
    public static void onPayResult(String code, String msg) {
        LogUtils.i("ccb pay result " + code + " " + msg);
        AbcPayUtil.CallBackListener listener = new AbcPayUtil.CallBackListener((FUPayCallBack) SharedState.shared.cache.get("callBack"));
        SharedState.shared.cache.clear();
        if ("0".equals(code)) {
            listener.paySuccess(msg);
        } else {
            listener.payFail(code, msg);
        }
    }

    public static String buildResult(String code, String msg) {
        try {
            return new JSONObject().put("CODE", code).put("MSG", msg).toString();
        } catch (Exception e) {
            return "{}";
        }
    }

    public void sendResult(String result) {
        cancel();
        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
            json = new JSONObject();
        }
        onPayResult(json.optString("CODE", "-1"), json.optString("MSG"));
    }

    /** Runs the task once after the set seconds, replacing one still waiting. */
    public void schedule(Runnable runnable) {
        cancel();
        task = runnable;
        running = true;
        MAIN.postDelayed(runnable, seconds * 1000L);
    }

    public void cancel() {
        if (task != null) {
            MAIN.removeCallbacks(task);
        }
        running = false;
    }
}
