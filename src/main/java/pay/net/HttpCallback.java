/*
 * Completes an OkHttp call for PayHttpClient by filling the caller's ApiResult in place and
 * handing that same object to the wrapper. A response sets success (true only for 2xx), the status
 * code as text, the status message and the whole body text. A failure only logs, so the result
 * stays as the caller built it. Either path then runs onParsed followed by onResult, on
 * client.mainHandler when it is set and otherwise on the calling thread.
 */
package pay.net;

import android.os.Handler;

import com.fuiou.pay.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** OkHttp callback of PayHttpClient: fills the ApiResult and hands it to the wrapper (onParsed, then onResult) on the main thread. */
public final class HttpCallback implements Callback {
    public final PayHttpClient client;
    public final String url;
    public final long startTime;
    public final ApiResult apiResult;
    public final PayHttpCallbackWrapper wrapper;

    public HttpCallback(PayHttpClient client, String url, long startTime, ApiResult apiResult, PayHttpCallbackWrapper wrapper) {
        this.client = client;
        this.url = url;
        this.startTime = startTime;
        this.apiResult = apiResult;
        this.wrapper = wrapper;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("request failed " + url + ": " + e);
        deliver();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (ResponseBody body = response.body()) {
            String text = body != null ? body.string() : "";
            apiResult.success = response.isSuccessful();
            apiResult.code = String.valueOf(response.code());
            apiResult.message = response.message();
            apiResult.body = text;
            LogUtils.d("response " + url + " (" + (System.currentTimeMillis() - startTime) + " ms)\n" + text);
        }
        // Runs after the body is closed; if reading the body throws, the exception leaves first
        // and the wrapper is not called from here.
        deliver();
    }

    private void deliver() {
        Runnable task = () -> {
            wrapper.onParsed(apiResult);
            wrapper.onResult(apiResult);
        };
        Handler handler = client.mainHandler;
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
