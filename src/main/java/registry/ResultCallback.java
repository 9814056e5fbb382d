package registry;

import java.util.Map;

/**
 * Registered under a callbackId; hands the page's result (order_no, pay_status) to the host's callback once.
 */
public final class ResultCallback {
    public final String callbackId;
    public final app.callback.ResultCallback callback;

    public ResultCallback(String callbackId, app.callback.ResultCallback callback) {
        this.callbackId = callbackId;
        this.callback = callback;
    }

    public void onReceiveResult(int resultCode, Map result) {
        CallbackRegistry.callbacks.remove(callbackId);
        callback.onCallBackResult(result);
    }
}
