package com.google.crypto.tink.shaded.protobuf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import app.common.AppConfig;

import com.bumptech.glide.RequestCallback;
import com.fuiou.pay.utils.LogUtils;

import pay.net.NetworkStateCallback;
import pay.net.PayHttpClient;
import pay.net.RequestParams;

/** Sends a request of a numbered type to the gateway: the type names the endpoint under the base URL. */
public final class RequestSender {
    public static final int TYPE_QUERY = 2;
    public static final int TYPE_INSTAL_BANK_LIST = 9;
    public static final int TYPE_INSTAL_RATE = 10;

    /** Endpoint path of each request type (the form POST is the only method the gateway takes). */
    public static String path(int type) {
        switch (type) {
            case 1: return "order/detail";
            case TYPE_QUERY: return "order/query";
            case 3: return "order/pay";
            case 4: return "quick/bind_sms_v1";
            case 5: return "quick/bind_sms";
            case 6: return "card/bind";
            case 8: return "card/bin";
            case TYPE_INSTAL_BANK_LIST: return "instal/bank_list";
            case TYPE_INSTAL_RATE: return "instal/rate";
            case 11: return "instal/sms";
            case 12: return "bank/other_list";
            case 13: return "bank/ebank_list";
            case 14: return "cmb/page";
            case 15: return "instal/card_bind";
            case 16: return "quick/pay_sms";
            default: throw new IllegalArgumentException("unknown request type " + type);
        }
    }

    /** source is whatever the caller holds (context, config or server URL); the base URL always comes from AppConfig. */
    public static void send(Object source, int type, RequestParams params, RequestCallback callback) {
        PayHttpClient client = PayHttpClient.getInstance();
        prepare(client);
        LogUtils.d("request type " + type + " from " + (source instanceof String ? source : source == null ? "null" : source.getClass().getSimpleName()));
        client.sendRequest(AppConfig.getAllBaseUrl() + path(type), 2, params, callback);
    }

    /** Hands the client its main-thread handler and, once a context is known, the network callbacks. */
    static synchronized void prepare(PayHttpClient client) {
        if (client.mainHandler == null) {
            client.mainHandler = new Handler(Looper.getMainLooper());
        }
        Context context = AppConfig.getContext();
        if (client.connectivityManager != null || context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        client.connectivityManager = manager;
        if (manager == null) {
            return;
        }
        try {
            manager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), new NetworkStateCallback(0, client));
            manager.requestNetwork(new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(), new NetworkStateCallback(1, client));
        } catch (RuntimeException e) {
            // no permission to watch networks: the default client stays in use
            LogUtils.e("network callbacks: " + e);
        }
    }
}
