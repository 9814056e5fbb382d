package pay.net;

import com.bumptech.glide.e_2;

import org.json.JSONException;

import util.RequestModeResolver;

public final class PayHttpCallbackWrapper extends e_2 {
    public final PayHttpClient client;
    public final e_2 delegate;
    public final RequestParams request;

    public PayHttpCallbackWrapper(PayHttpClient client, e_2 delegate, RequestParams request) {
        this.client = client;
        this.delegate = delegate;
        this.request = request;
    }

    @Override
    public final void i() {
        super.i();
        e_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.i();
        }
    }

    @Override
    public final void j(ApiResult apiResult) {
        RequestParams requestParams = this.request;
        super.j(apiResult);
        if (apiResult.success) {
            try {
                int platformMode = RequestModeResolver.ordinal(requestParams.platform);
                if (platformMode == 0) {
                    PayHttpClient.parseResult(apiResult, this.delegate);
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                apiResult.success = false;
                apiResult.message = "请求数据错误，请稍后再试";
                return;
            }
        }
        apiResult.message = "[" + apiResult.code + "]" + apiResult.message;
    }

    @Override
    public final void k(ApiResult apiResult) {
        this.delegate.k(apiResult);
    }
}
