/*
 * Reacts to network availability and loss according to networkKind. Kind 0 rebuilds the owner's
 * two extra OkHttp clients so their sockets and DNS lookups go through the newly available
 * network. Kind 1 binds the whole process to that network and, on loss, rebinds it to the active
 * network. Other kinds hand the event to a ConnectivityRunnable on the MainExecutor handler. For
 * kinds 0 and 1 the owner must be a PayHttpClient, since it is cast without a check.
 */
package pay.net;

import android.net.ConnectivityManager;
import android.net.Network;

import com.fuiou.pay.utils.LogUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import monitor.ConnectivityRunnable;

import thread.MainExecutor;

import app.event.Dispatcher;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int networkKind;
    public final Object owner;

    public NetworkStateCallback(int networkKind, Object owner) {
        super();
        this.networkKind = networkKind;
        this.owner = owner;
    }

    @Override
    public final void onAvailable(Network network) {
        switch (this.networkKind) {
            case 0:
                super.onAvailable(network);
                LogUtils.i("ConnectivityManager NetworkCallback onAvailable wifi");
                PayHttpClient payHttpClient = (PayHttpClient) this.owner;
                SocketFactory socketFactory = network.getSocketFactory();
                OkHttpClient okHttpClient = payHttpClient.wifiClient;
                // An existing client is copied with newBuilder so its settings carry over;
                // otherwise a fresh builder gets a 20 s connect timeout, 60 s read and write
                // timeouts, no retry and HTTP/1.1 only.
                OkHttpClient.Builder longBuilder = okHttpClient != null ? okHttpClient.newBuilder() : new OkHttpClient.Builder().retryOnConnectionFailure(false).connectTimeout(20L, TimeUnit.SECONDS).writeTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS).protocols(Collections.singletonList(Protocol.HTTP_1_1));
                OkHttpClient okHttpClient2 = payHttpClient.ethernetClient;
                // The short variant uses 3 s for every timeout, with the same retry and protocol
                // settings.
                OkHttpClient.Builder shortBuilder = okHttpClient2 != null ? okHttpClient2.newBuilder() : new OkHttpClient.Builder().retryOnConnectionFailure(false).connectTimeout(3L, TimeUnit.SECONDS).writeTimeout(3L, TimeUnit.SECONDS).readTimeout(3L, TimeUnit.SECONDS).protocols(Collections.singletonList(Protocol.HTTP_1_1));
                // One Dispatcher is shared by every call; its target is overwritten each time, so
                // DNS follows the most recently available network.
                if (Dispatcher.instance == null) {
                    Dispatcher.instance = new Dispatcher(16);
                }
                Dispatcher dispatcher = Dispatcher.instance;
                dispatcher.target = network;
                longBuilder.socketFactory(socketFactory).dns(dispatcher);
                shortBuilder.socketFactory(socketFactory).dns(dispatcher);
                // Both fields are replaced and both are bound to this same network; wifiClient
                // gets the long timeouts and ethernetClient the short ones.
                payHttpClient.wifiClient = longBuilder.build();
                payHttpClient.ethernetClient = shortBuilder.build();
                LogUtils.i("初始化wifiOkHttpCLient true");
                return;
            case 1:
                super.onAvailable(network);
                LogUtils.i("ConnectivityManager NetworkCallback onAvailable eth");
                PayHttpClient payHttpClient2 = (PayHttpClient) this.owner;
                // bindProcessToNetwork returns whether the binding succeeded, and that result is
                // only logged.
                LogUtils.i("设置默认网络为有线网络 " + payHttpClient2.connectivityManager.bindProcessToNetwork(network));
                return;
            default:
                // Posting to the handler moves the work off the callback; true marks availability.
                ConnectivityRunnable connectivityRunnable = new ConnectivityRunnable(this, true);
                MainExecutor.getHandler().post(connectivityRunnable);
                return;
        }
    }

    @Override
    public void onLost(Network network) {
        switch (this.networkKind) {
            case 1:
                super.onLost(network);
                PayHttpClient payHttpClient = (PayHttpClient) this.owner;
                LogUtils.i("ConnectivityManager NetworkCallback onLost eth");
                // getActiveNetwork may return null, and binding to null clears the process binding
                // so traffic uses the default network.
                Network active = payHttpClient.connectivityManager.getActiveNetwork();
                payHttpClient.connectivityManager.bindProcessToNetwork(active);
                LogUtils.i("网线断开，设置最佳网络模式");
                return;
            case 2:
                // false marks the loss; kinds other than 1 and 2 only call through to super.
                ConnectivityRunnable connectivityRunnable = new ConnectivityRunnable(this, false);
                MainExecutor.getHandler().post(connectivityRunnable);
                return;
            default:
                super.onLost(network);
                return;
        }
    }
}
