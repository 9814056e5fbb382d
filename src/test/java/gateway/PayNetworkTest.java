/*
 * Checks NetworkStateCallback for kinds 0, 1 and 2. Kind 0 rebuilds both of PayHttpClient's
 * clients so they resolve names through Dispatcher.instance on the new network. Kind 1 binds the
 * process to a network and releases it on loss. Kind 2 reports availability to NetworkMonitor
 * listeners through the main looper. Further checks cover Dispatcher's fallback to system name
 * lookup and the hosts AllowlistHostnameVerifier accepts.
 */
package gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import app.common.AppConfig;
import app.event.Dispatcher;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

import monitor.NetworkMonitor;
import pay.net.AllowlistHostnameVerifier;
import pay.net.NetworkStateCallback;
import pay.net.PayHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import testsupport.AppState;

/** The network callbacks PayHttpClient is handed, kind 16's DNS and the host allowlist. */
@RunWith(RobolectricTestRunner.class)
public class PayNetworkTest {
    @Before
    @After
    public void resetApp() {
        AppState.reset();
    }

    @Test
    public void wifiRebuildsBothClientsOnThatNetworksDns() throws Exception {
        PayHttpClient client = new PayHttpClient();
        Network wifi = ShadowNetwork.newInstance(7);
        // Becoming available makes this network the Dispatcher's lookup target; the wifi client
        // keeps a 20-second connect timeout and the ethernet client a 3-second one.
        new NetworkStateCallback(0, client).onAvailable(wifi);
        assertSame(Dispatcher.instance, client.wifiClient.dns());
        assertSame(Dispatcher.instance, client.ethernetClient.dns());
        assertSame(wifi, Dispatcher.instance.target);
        assertEquals(20_000, client.wifiClient.connectTimeoutMillis());
        assertEquals(3_000, client.ethernetClient.connectTimeoutMillis());

        // without a network the names resolve through the system
        Dispatcher.instance.target = null;
        assertEquals(Arrays.asList(InetAddress.getAllByName("localhost")), Dispatcher.instance.lookup("localhost"));
    }

    @Test
    public void ethernetBindsTheProcessUntilItIsLost() {
        PayHttpClient client = new PayHttpClient();
        // The application's own ConnectivityManager is injected so the process binding can be read
        // back afterwards.
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        client.connectivityManager = manager;
        Network ethernet = ShadowNetwork.newInstance(9);
        NetworkStateCallback callback = new NetworkStateCallback(1, client);
        callback.onAvailable(ethernet);
        assertEquals(ethernet, manager.getBoundNetworkForProcess());
        callback.onLost(ethernet);
        // After the loss the process is no longer bound to the lost network, and its binding
        // matches the active network.
        assertEquals(manager.getActiveNetwork(), manager.getBoundNetworkForProcess());
    }

    @Test
    public void monitorKindReportsOnTheMainThread() {
        NetworkMonitor monitor = new NetworkMonitor();
        List<Boolean> heard = new ArrayList<>();
        monitor.listeners.add(heard::add);
        NetworkStateCallback callback = new NetworkStateCallback(2, monitor);
        callback.onLost(ShadowNetwork.newInstance(3));
        // Listeners are not called inline; they hear the loss only once the main looper runs, and
        // they hear events in order, false then true.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        callback.onAvailable(ShadowNetwork.newInstance(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), heard);
        assertTrue(monitor.available);
    }

    @Test
    public void onlyTheConfiguredHostAndTheBankHostPassTheVerifier() {
        HostnameVerifier platform = HttpsURLConnection.getDefaultHostnameVerifier();
        // The platform verifier is replaced by one that accepts every host, so only the allowlist
        // decides; it is process-wide, hence the restore in finally.
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true); // stands for a matching certificate
        try {
            AppConfig.baseUrl = "https://pay.gateway.test/";
            // Kind 0 accepts the host of AppConfig.baseUrl and kind 1 the bank host; a name that
            // only starts with the allowed host, or a bare IP, is rejected.
            AllowlistHostnameVerifier verifier = new AllowlistHostnameVerifier(0);
            assertTrue(verifier.verify("pay.gateway.test", null));
            assertTrue(new AllowlistHostnameVerifier(1).verify("netpay.cmbchina.com", null));
            assertFalse(verifier.verify("pay.gateway.test.evil.example", null));
            assertFalse(verifier.verify("127.0.0.1", null));
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(platform);
        }
    }
}
