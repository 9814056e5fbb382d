/*
 * Runs the app end to end under Robolectric, with a gateway started by TestGateway and a local
 * CollectorServer. It seeds configuration and an order, opens MainActivity, and follows its
 * buttons into the cashier activity and the web payment page. Each screen is read by walking the
 * visible view tree for text, then printed and asserted. The web page's bridge is then called from
 * a separate thread to report a successful payment. The test waits until the result shows on the
 * launch screen, the page finishes and its callback leaves CallbackRegistry.
 */
package com.weltavex.cbg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.tencent.msepay.sdk.activity.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.AppConfig;
import app.webbridge.MicroPayBridge;
import collector.CollectorServer;
import gateway.GatewayServer;
import registry.CallbackRegistry;
import testsupport.AppState;
import testsupport.Await;
import testsupport.TestGateway;

/** Starts the app as a user does, with the gateway and collector stand-ins on this machine, and prints its screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

    /**
     * Depth-first walk that appends the text of each visible, non-empty TextView as a
     * two-space-indented line; a view that is not VISIBLE is skipped with its whole subtree, so a
     * hidden container adds nothing even if its children are marked visible.
     */
    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Starts from the window's decor view, so text outside the content layout, such as a title
     * bar, is included too.
     */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Returns the same text it prints, so one call both logs a screen and feeds an assertion.
     */
    static String show(String title, Activity activity) {
        String text = screen(activity);
        System.out.println(title + ":\n" + text);
        return text;
    }

    /**
     * Resetting both before and after keeps static configuration, registries and callbacks from
     * leaking into or out of this test.
     */
    @Before
    @After
    public void resetApp() {
        AppState.reset();
    }

    @Test
    public void launchScreenStartsCashierAndWebPayPage() throws Exception {
        GatewayServer gateway = TestGateway.start();
        CollectorServer collector = new CollectorServer(0);
        try {
            AppConfig.init(RuntimeEnvironment.getApplication());
            AppConfig.get("web.url", null);
            // Sends Aegis reports to the local collector, and whitelists the configured aid there,
            // so the wait on a /whitelist hit at the end can succeed.
            AppConfig.properties.setProperty("aegis.collector", collector.url());
            collector.whitelisted.add(AppConfig.get("aegis.aid", ""));
            AppConfig.properties.setProperty("web.debug", "true");
            // The order is created with the same merchant code, order id, amount, goods name and
            // token that the app reads from configuration, so the app's requests find it on the
            // gateway.
            gateway.createOrder(AppConfig.get("order.mchntCd", ""), AppConfig.get("order.orderId", ""),
                    AppConfig.get("order.orderAmt", ""), AppConfig.get("order.goodsName", ""), "", AppConfig.get("order.token", ""));

            // setup() takes the activity through create, start and resume, so the view tree is
            // built; the configured order id DEMO0001 must already be on screen.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(show("Launch screen", main).contains("DEMO0001"));

            ((ViewGroup) main.statusView.getParent()).getChildAt(1).performClick();
            // Await.next waits for main to start a PayBankActivity and returns that instance.
            PayBankActivity cashier = Await.next(main, PayBankActivity.class);
            // The cashier fills in its goods name only after its gateway request returns, so the
            // test polls rather than reading the screen at once.
            Await.until("cashier", () -> screen(cashier).contains("Demo goods"));
            show("Cashier", cashier);

            ((ViewGroup) main.statusView.getParent()).getChildAt(2).performClick();
            // The intent is taken without being launched, so the test can check its extras and
            // build the WebViewActivity from it itself.
            Intent pageIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(AppConfig.get("web.appId", ""), pageIntent.getStringExtra("appId"));
            // The callbackId is registered while the page is open and must be gone once the
            // payment completes.
            assertTrue(CallbackRegistry.callbacks.containsKey(pageIntent.getStringExtra("callbackId")));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
            // The page is loaded as an HTML string rather than a URL, so its markup can be read
            // back from the shadow WebView.
            String html = shadowOf(page.webView).getLastLoadData().data;
            System.out.println("Web payment page: mse-test.html, " + html.length() + " chars");
            assertTrue(html.contains("ReactNativeWebView.postMessage"));
            // the launch screen has been drawn; a WebView calls the bridge on its own JavaBridge thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The bridge registered as ReactNativeWebView is called from its own thread and
            // joined, as a WebView would call it, so the result must reach the UI through the main
            // thread; the message reports order DEMO0001 with status SUCCESS.
            Thread bridgeThread = new Thread(() -> ((MicroPayBridge) shadowOf(page.webView).getJavascriptInterface("ReactNativeWebView")).postMessage(
                    "{\"method\":\"MicroPay.onPayComplete\",\"params\":{\"order_no\":\"DEMO0001\",\"pay_status\":\"SUCCESS\"},\"callback\":\"cb\"}"));
            bridgeThread.start();
            bridgeThread.join();
            Await.until("web result", () -> screen(main).contains("DEMO0001 SUCCESS"));
            // Idling again runs the layout pass for the new status text; isLayoutRequested being
            // false shows the status view was laid out after the update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse("result laid out", main.statusView.isLayoutRequested());
            show("Launch screen after the web page paid", main);
            assertTrue(page.isFinishing());
            assertFalse(CallbackRegistry.callbacks.containsKey(pageIntent.getStringExtra("callbackId")));
            // with web.debug on, the SDK's log lines went up through the Aegis chain
            Await.until("whitelist request", () -> !collector.hitsTo("/whitelist").isEmpty());
        } finally {
            // Both servers are stopped even when an assertion fails, so their ports and threads do
            // not outlive the test.
            gateway.stop();
            collector.stop();
        }
    }
}
