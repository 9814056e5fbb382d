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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import aegis.Aegis;
import app.common.AppConfig;
import app.webbridge.MicroPayBridge;
import collector.CollectorServer;
import gateway.GatewayServer;
import logupload.LogUploader;
import registry.CallbackRegistry;

/** Starts the app as a user does, with the gateway and collector stand-ins on this machine, and prints its screens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {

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

    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static String show(String title, Activity activity) {
        String text = screen(activity);
        System.out.println(title + ":\n" + text);
        return text;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void launchScreenStartsCashierAndWebPayPage() throws Exception {
        GatewayServer gateway = GatewayServer.start(0);
        CollectorServer collector = new CollectorServer(0);
        try {
            Aegis.initialized = false;
            LogUploader.uploadLogChain = null;
            AppConfig.init(RuntimeEnvironment.getApplication());
            AppConfig.get("web.url", null);
            AppConfig.baseUrl = "http://127.0.0.1:" + gateway.port() + "/";
            AppConfig.properties.setProperty("aegis.collector", collector.url());
            AppConfig.properties.setProperty("web.debug", "true");
            gateway.createOrder(AppConfig.get("order.mchntCd", ""), AppConfig.get("order.orderId", ""),
                    AppConfig.get("order.orderAmt", ""), AppConfig.get("order.goodsName", ""), "", AppConfig.get("order.token", ""));

            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(show("Launch screen", main).contains("DEMO0001"));

            ((ViewGroup) main.statusView.getParent()).getChildAt(1).performClick();
            Intent cashierIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(PayBankActivity.class.getName(), cashierIntent.getComponent().getClassName());
            PayBankActivity cashier = Robolectric.buildActivity(PayBankActivity.class, cashierIntent).setup().get();
            await(() -> !gateway.orders.isEmpty() && screen(cashier).contains("Demo goods"));
            show("Cashier", cashier);

            ((ViewGroup) main.statusView.getParent()).getChildAt(2).performClick();
            Intent pageIntent = shadowOf(main).getNextStartedActivity();
            assertEquals(AppConfig.get("web.appId", ""), pageIntent.getStringExtra("appId"));
            assertTrue(CallbackRegistry.callbacks.containsKey(pageIntent.getStringExtra("callbackId")));
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, pageIntent).setup().get();
            String html = shadowOf(page.webView).getLastLoadData().data;
            System.out.println("Web payment page: mse-test.html, " + html.length() + " chars");
            assertTrue(html.contains("ReactNativeWebView.postMessage"));
            ((MicroPayBridge) shadowOf(page.webView).getJavascriptInterface("ReactNativeWebView")).postMessage(
                    "{\"method\":\"MicroPay.onPayComplete\",\"params\":{\"order_no\":\"DEMO0001\",\"pay_status\":\"SUCCESS\"},\"callback\":\"cb\"}");
            assertTrue(show("Launch screen after the web page paid", main).contains("DEMO0001 SUCCESS"));
            assertTrue(page.isFinishing());
            assertFalse(CallbackRegistry.callbacks.containsKey(pageIntent.getStringExtra("callbackId")));
            // with web.debug on, the SDK's log lines went up through the Aegis chain
            await(() -> !collector.hitsTo("/whitelist").isEmpty());
        } finally {
            gateway.stop();
            collector.stop();
        }
    }
}
