/*
 * Logs a network change and passes it to the NetworkMonitor that owns its callback.
 */
package monitor;

import com.fuiou.pay.utils.LogUtils;

import pay.net.NetworkStateCallback;

/** Posted by a monitor-kind NetworkStateCallback: reports the change to its NetworkMonitor. */
public final class ConnectivityRunnable implements Runnable {
    public final NetworkStateCallback callback;
    public final boolean available;

    public ConnectivityRunnable(NetworkStateCallback callback, boolean available) {
        this.callback = callback;
        this.available = available;
    }

    @Override
    public void run() {
        // callback.owner must be a NetworkMonitor, or the cast throws ClassCastException.
        LogUtils.i("network " + (available ? "available" : "lost"));
        ((NetworkMonitor) callback.owner).setAvailable(available);
    }
}
