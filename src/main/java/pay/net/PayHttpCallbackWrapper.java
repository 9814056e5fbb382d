/*
 * Wraps a caller's RequestCallback for one PayHttpClient request. It forwards start and result
 * events and post-processes the parsed ApiResult before the caller sees it.
 */
package pay.net;

import com.bumptech.glide.RequestCallback;

import org.json.JSONException;

import util.RequestModeResolver;

public final class PayHttpCallbackWrapper extends RequestCallback {
    public final PayHttpClient client;
    public final RequestCallback delegate;
    public final RequestParams request;

    public PayHttpCallbackWrapper(PayHttpClient client, RequestCallback delegate, RequestParams request) {
        this.client = client;
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public final void onStart() {
        super.onStart();
        RequestCallback delegate = this.delegate;
        // onStart tolerates a null delegate, but onResult does not, so a delegate is required
        // whenever a result arrives.
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public final void onParsed(ApiResult apiResult) {
        RequestParams requestParams = this.request;
        super.onParsed(apiResult);
        if (apiResult.success) {
            try {
                // Only platform mode 0 is decoded through parseResult, which forwards to the
                // delegate on success; other modes leave the result as received.
                int platformMode = RequestModeResolver.ordinal(requestParams.platform);
                if (platformMode == 0) {
                    PayHttpClient.parseResult(apiResult, this.delegate);
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON turns the result into a failure without the code prefix.
                apiResult.success = false;
                apiResult.message = "请求数据错误，请稍后再试";
                return;
            }
        }
        // Only results that were already failed on entry get the prefix; for example code -1 puts
        // [-1] in front of the message.
        apiResult.message = "[" + apiResult.code + "]" + apiResult.message;
    }

    @Override
    public final void onResult(ApiResult apiResult) {
        this.delegate.onResult(apiResult);
    }
}
