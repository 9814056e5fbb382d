/*
 * Sends HTTP requests through one shared OkHttp client and decodes their JSON replies. The lazily
 * created singleton checks certificates against platform trust and host names with
 * AllowlistHostnameVerifier. sendRequest wraps the caller's callback, posts a start task when
 * mainHandler is set, and encodes the parameters as a query, a form or JSON. It then enqueues the
 * call with an HttpCallback that holds a preset failure result. parseResult reads the response
 * code and decrypts the payload of successful replies.
 */
package pay.net;

import callback.ClientListener;

import android.net.ConnectivityManager;
import android.os.Handler;

import app.task.DispatchTask;

import com.bumptech.glide.RequestCallback;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.DesUtils;
import com.fuiou.pay.utils.LogUtils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import util.RequestModeResolver;

public final class PayHttpClient {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static volatile PayHttpClient instance;
    public ConnectivityManager connectivityManager;
    public ClientListener mCallback;
    public Handler mainHandler;
    public final OkHttpClient okHttpClient;
    /**
     * Written by NetworkStateCallback when a network becomes available; sendRequest uses neither
     * field.
     */
    public OkHttpClient wifiClient;
    public OkHttpClient ethernetClient;

    public PayHttpClient() {
        OkHttpClient client = null;
        try {
            // Server certificates are checked against the platform's trusted authorities
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            // Assumes the first trust manager from the default factory is an X509TrustManager; any
            // other type throws ClassCastException, which is caught below.
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();
            client = new OkHttpClient.Builder().retryOnConnectionFailure(false).sslSocketFactory(socketFactory, trustManager).hostnameVerifier(new AllowlistHostnameVerifier(0)).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
            new OkHttpClient.Builder().retryOnConnectionFailure(false).sslSocketFactory(socketFactory, trustManager).hostnameVerifier(new AllowlistHostnameVerifier(1)).connectTimeout(3L, TimeUnit.SECONDS).writeTimeout(3L, TimeUnit.SECONDS).readTimeout(3L, TimeUnit.SECONDS).protocols(Collections.singletonList(Protocol.HTTP_1_1)).build();
        } catch (Exception e) {
            // On any failure okHttpClient stays null, and a later sendRequest then fails at
            // newCall.
            e.printStackTrace();
        }
        this.okHttpClient = client;
    }

    public static PayHttpClient getInstance() {
        // Double-checked locking: the volatile field lets the second check see a fully built
        // instance, so at most one client is created.
        if (instance == null) {
            synchronized (PayHttpClient.class) {
                if (instance == null) {
                    instance = new PayHttpClient();
                }
            }
        }
        return instance;
    }

    public static void parseResult(ApiResult apiResult, RequestCallback callback) throws JSONException {
        // Throws JSONException if the body is not a JSON object, which PayHttpCallbackWrapper
        // turns into a failure.
        JSONObject response = new JSONObject(apiResult.body.toString());
        apiResult.code = response.optString("resp_code");
        // Success means exactly resp_code 0000; any other code is a failure, including a missing
        // one, which optString reads as an empty string.
        apiResult.success = "0000".equals(apiResult.code);
        apiResult.message = response.optString("resp_desc");
        if (apiResult.success) {
            // Stays empty if the message field is missing or decryption throws, so responseJson is
            // then an empty string.
            String decrypted = "";
            try {
                String message = new JSONObject(apiResult.body.toString()).opt("message").toString();
                String orderToken;
                if (FUPayManager.getInstance().getPayModel() != null) {
                    orderToken = FUPayManager.getInstance().getPayModel().order_token;
                } else {
                    orderToken = "";
                }
                LogUtils.i("message=" + message);
                // The decryption key is the current pay model's order token.
                decrypted = DesUtils.decryptDES(message, orderToken);
                LogUtils.i("message=" + decrypted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            apiResult.responseJson = decrypted;
        }
        if (apiResult.success) {
            // The callback is notified only on success; failures return to the caller without a
            // callback.
            callback.onParsed(apiResult);
        }
    }

    public final void sendRequest(String url, int requestType, RequestParams requestParams, RequestCallback callback) {
        PayHttpCallbackWrapper payHttpCallbackWrapper = new PayHttpCallbackWrapper(this, callback, requestParams);
        Handler handler = this.mainHandler;
        // Without a main handler no start task is posted, but the request is still sent.
        if (handler != null) {
            handler.post(new DispatchTask(5, payHttpCallbackWrapper));
        }
        // The failure result handed to HttpCallback starts with code -1 and a request-failed
        // message.
        ApiResult apiResult = new ApiResult();
        apiResult.code = "-1";
        apiResult.success = false;
        apiResult.message = "请求失败";
        LogUtils.i("使用默认HttpClient wifi:  false");
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        int requestMode = RequestModeResolver.ordinal(requestType);
        // Mode 0 appends the parameters to the query string, 1 sends a form body and 2 sends JSON;
        // any other mode sends the bare URL with no body, which OkHttp issues as a GET.
        if (requestMode != 0) {
            if (requestMode == 1) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (String key : (Set<String>) requestParams.keySet()) {
                    // Each value is converted with toString, so a null value throws
                    // NullPointerException.
                    formBuilder.add(key, requestParams.get(key).toString());
                }
                builder.post(formBuilder.build());
            } else if (requestMode == 2) {
                if (requestParams.json == null) {
                    // The JSON text is cached in requestParams.json, so later changes to the map
                    // do not reach the body or the log.
                    requestParams.json = new JSONObject(requestParams).toString();
                }
                String body = requestParams.json;
                builder.post(RequestBody.create(JSON, body));
            }
        } else {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (String key : (Set<String>) requestParams.keySet()) {
                urlBuilder.addQueryParameter(key, requestParams.get(key).toString());
            }
            builder.url(urlBuilder.build());
        }
        LogUtils.d("request url=" + url);
        int platform = requestParams.platform;
        LogUtils.d("request platform=".concat(platform != 1 ? platform != 2 ? "null" : "WEB_CMB" : "ALL"));
        StringBuilder paramsLog = new StringBuilder("request params\n");
        // The parameters are serialized even for query and form requests, so the log always shows
        // them.
        if (requestParams.json == null) {
            requestParams.json = new JSONObject(requestParams).toString();
        }
        paramsLog.append(requestParams.json);
        LogUtils.d(paramsLog.toString());
        // Always uses the default client, never wifiClient or ethernetClient, and passes the
        // enqueue time in milliseconds to HttpCallback.
        this.okHttpClient.newCall(builder.build()).enqueue(new HttpCallback(this, url, System.currentTimeMillis(), apiResult, payHttpCallbackWrapper));
    }
}
