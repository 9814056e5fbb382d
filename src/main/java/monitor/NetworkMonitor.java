package monitor;

import java.util.ArrayList;
import java.util.List;

/** Owner of the monitor-kind NetworkStateCallback: whether a network is up, told to listeners on the main thread. */
public final class NetworkMonitor {
    public interface Listener {
        void onNetworkChanged(boolean available);
    }

    public static final NetworkMonitor instance = new NetworkMonitor();
    public final List<Listener> listeners = new ArrayList<>();
    public boolean available = true;

    public void setAvailable(boolean value) {
        available = value;
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onNetworkChanged(value);
        }
    }
}
