/*
 * Exercises the web payment screens under Robolectric. It covers the full pay page and its
 * JavaScript bridge, the lite page, sharing to WeChat with a thumbnail, and the WeChat return
 * activity. It also covers SSL error handling, progress logging and the crash logger. Pages are
 * built from intents (payIntent), driven by JSON bridge messages, and answered through the last
 * JavaScript the page evaluated (post). Log output is checked by tag (logs). App statics are reset
 * around every test, so a registered appId or crash handler does not carry over.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.net.Uri;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;

import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.msepay.sdk.activity.LiteWebViewActivity;
import com.tencent.msepay.sdk.activity.WXCallbackActivity;
import com.tencent.msepay.sdk.activity.WebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.webbridge.LiteWebBridge;
import app.webbridge.MicroPayBridge;
import registry.CallbackRegistry;
import testsupport.AppState;
import webview.logging.LoggingChromeClient;
import webview.logging.UncaughtExceptionLogger;

@RunWith(RobolectricTestRunner.class)
public class WebPayJobsTest {
    /**
     * A loopback address on port 1; the shadow WebView only records loads, so nothing has to
     * answer there.
     */
    static final String URL = "http://127.0.0.1:1/pay";

    /**
     * Both annotations on one method make the reset run before and after each test.
     */
    @Before
    @After
    public void resetApp() {
        AppState.reset();
    }

    /**
     * The extras the pay page reads: the appId, the URL to load, a callback id and the navigation
     * background, which is checked later as 0xff112233.
     */
    static Intent payIntent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("appId", "wx0test").putExtra("url", url).putExtra("callbackId", "c1")
                .putExtra("navigationBackground", "#112233");
    }

    /**
     * Calls the page's JavaScript interface directly, drains the main looper so the answer posted
     * there runs, then returns the last script evaluated, which carries the reply to the message's
     * callback.
     */
    static String post(WebViewActivity page, String message) {
        ((MicroPayBridge) shadowOf(page.webView).getJavascriptInterface("ReactNativeWebView")).postMessage(message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page.webView).getLastEvaluatedJavascript();
    }

    /**
     * Joins every message logged under the tag, one per line, so tests can search it with
     * contains.
     */
    static String logs(String tag) {
        StringBuilder sb = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            sb.append(item.msg).append('\n');
        }
        return sb.toString();
    }

    @Test
    public void payPageSetsUpBridgeClientsAndVisibility() {
        // setup takes the page through create, start and resume.
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, payIntent(URL)).setup();
        WebViewActivity page = c.get();
        ShadowWebView web = shadowOf(page.webView);
        assertTrue(web.getWebViewClient() instanceof PayWebViewClient);
        assertTrue(web.getWebChromeClient() instanceof LoggingChromeClient);
        assertEquals(URL, web.getLastLoadedUrl());
        // On resume the page tells its content it is visible by evaluating a script with
        // event.hidden=false; pausing sends true.
        assertTrue(web.getLastEvaluatedJavascript().contains("event.hidden=false"));
        // The "#112233" extra becomes the root background with full alpha.
        assertEquals(0xff112233, ((ColorDrawable) page.rootLayout.getBackground()).getColor());
        // WeChat restarting asks for the appId to be registered again
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        shadowOf(Looper.getMainLooper()).idle();
        // The log shows the receiver reacting with the appId the page was given.
        assertTrue(logs("MsePay.SDK.WebViewActivity").contains("refresh, kind = 0, appId = wx0test"));
        c.pause();
        assertTrue(web.getLastEvaluatedJavascript().contains("event.hidden=true"));
        // A click on this view finishes the page.
        page.findViewById(2131296354).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageWithoutExtrasSendsUserToLaunchActivity() {
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, empty).setup().get();
        // With no url or appId the page sends the user to the launch activity and finishes itself.
        assertEquals("com.weltavex.cbg.MainActivity", shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeAnswersThroughCallbackAndBadMessageGetsCode1() {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, payIntent(URL)).setup().get();
        // The callback name in the message becomes the function in the reply: openURL is
        // supported, so the reply has code 0 and result true.
        assertEquals("javascript:cb({\"code\":0,\"message\":\"success\",\"data\":{\"result\":true}});",
                post(page, "{\"method\":\"MicroPay.canIUse\",\"params\":{\"method\":\"MicroPay.openURL\"},\"callback\":\"cb\"}"));
        assertTrue(post(page, "{\"method\":\"MicroPay.getSystemInfo\",\"params\":{},\"callback\":\"cb\"}")
                .contains("\"platform\":\"android\""));
        // WeChat is not installed here: the request is handed to the SDK all the same
        assertTrue(post(page, "{\"method\":\"MicroPay.openWechatMiniProgram\",\"params\":{\"mp_username\":\"gh_1\"},\"callback\":\"cb\"}")
                .contains("\"code\":0"));
        // openURL answers code 0 and starts an ACTION_VIEW intent for the link.
        assertTrue(post(page, "{\"method\":\"MicroPay.openURL\",\"params\":{\"url\":\"https://example.com/\"},\"callback\":\"cb\"}")
                .contains("\"code\":0"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // openWebview opens the lite page rather than an outside browser.
        assertTrue(post(page, "{\"method\":\"MicroPay.openWebview\",\"params\":{\"url\":\"http://127.0.0.1:1/lite\"},\"callback\":\"cb\"}")
                .contains("\"code\":0"));
        assertEquals(LiteWebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // a message without the fields its method needs
        assertTrue(post(page, "{\"method\":\"MicroPay.openURL\",\"params\":{},\"callback\":\"bad\"}")
                .startsWith("javascript:bad({\"code\":1,"));
        // closeWindow needs no params and finishes the page.
        post(page, "{\"method\":\"MicroPay.closeWindow\",\"callback\":\"cb\"}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void litePageLoadsClosesAndHandsOffOtherSchemes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:1/lite");
        LiteWebViewActivity lite = Robolectric.buildActivity(LiteWebViewActivity.class, intent).setup().get();
        ShadowWebView web = shadowOf(lite.webView);
        assertEquals("http://127.0.0.1:1/lite", web.getLastLoadedUrl());
        // A title reported by the page replaces the text in the lite page's title view.
        web.getWebChromeClient().onReceivedTitle(lite.webView, "Bill");
        assertEquals("Bill", lite.titleView.getText().toString());
        // A non-http scheme is not loaded: the override returns true, the URL goes out as intent
        // data, and the lite page finishes.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(lite.webView, request("weixin://dl/business")));
        assertEquals("weixin://dl/business", shadowOf(lite).getNextStartedActivity().getDataString());
        assertTrue(lite.isFinishing());

        // A fresh lite page, since the first one has finished; closeWindow here comes without a
        // callback.
        LiteWebViewActivity other = Robolectric.buildActivity(LiteWebViewActivity.class, intent).setup().get();
        ((LiteWebBridge) shadowOf(other.webView).getJavascriptInterface("ReactNativeWebView"))
                .postMessage("{\"method\":\"MicroPay.closeWindow\"}");
        assertTrue(other.isFinishing());
    }

    /**
     * A main-frame GET with a gesture for the given URL, enough to pass to
     * shouldOverrideUrlLoading.
     */
    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareToWechatDropsThumbnailsOver32Kb() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, payIntent(URL)).setup().get();
        List<Object> sent = new ArrayList<>();
        // Records every sendReq argument; the handler's boolean result is what sendReq returns.
        IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") && sent.add(args[0]));
        MicroPayBridge bridge = new MicroPayBridge(page, api);
        // Seeded random pixels hardly compress. An 8x8 image is about 256 raw bytes, well under 32
        // KB, while 200x200 is about 160,000 bytes, far over it.
        Random random = new Random(1);
        for (int size : new int[]{8, 200}) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            for (int i = 0; i < size * size; i++) {
                bitmap.setPixel(i % size, i / size, random.nextInt());
            }
            File file = File.createTempFile("thumb", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The image is handed over as a file: URI of the PNG just written.
            bridge.shareToWechat(new JSONObject().put("shareUrl", URL).put("imageUrl", file.toURI().toString()), "cb");
        }
        // The small image's thumbnail is sent, while the large one's is dropped and left null.
        assertTrue(((SendMessageToWX.Req) sent.get(0)).message.thumbData.length > 0);
        assertNull(((SendMessageToWX.Req) sent.get(1)).message.thumbData);
    }

    @Test
    public void wechatReturnIsHandledWithRegisteredAppIdAndCloses() {
        // The registered appId is what the return activity needs to handle WeChat's answer.
        CallbackRegistry.appId = "wx0test";
        Application app = RuntimeEnvironment.getApplication();
        // what WeChat sends back after a mini program ran
        Intent back = new Intent(app, WXCallbackActivity.class)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://sendresp?appid=wx0test")
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a("weixin://sendresp?appid=wx0test", 0x28000000, "com.tencent.mm"))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM)
                .putExtra("_launch_wxminiprogram_ext_msg", "paid");
        WXCallbackActivity activity = Robolectric.buildActivity(WXCallbackActivity.class, back).setup().get();
        // The extMsg from the mini program reaches the log, and the activity closes itself.
        assertTrue(logs("MsePay.SDK.WXCallbackActivity").contains("extMsg = paid"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sslErrorsCancelAndProgressLogsOnce() throws Exception {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, payIntent(URL)).setup().get();
        boolean[] cancelled = {false};
        // Records cancel; proceeding on a bad certificate fails the test.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
            @Override public void proceed() { throw new AssertionError("proceeded"); }
        };
        // An untrusted certificate must cancel the load.
        new PayWebViewClient(page).onReceivedSslError(page.webView, handler, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, URL));
        assertTrue(cancelled[0]);

        LoggingChromeClient chrome = new LoggingChromeClient();
        chrome.onProgressChanged(page.webView, 100);
        // Two identical progress reports of 100 are logged only once.
        chrome.onProgressChanged(page.webView, 100);
        // Logging runs as a task; get waits for it, so the log is complete before it is checked.
        chrome.pendingTask.get();
        assertEquals("onProgressChanged, newProgress = 100\n", logs("MsePay.SDK.c"));
    }

    @Test
    public void onlySdkCrashesAreLoggedAndDefaultHandlerAlwaysRuns() {
        // Saved and restored in finally, since the test replaces the process-wide handler.
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        int[] handled = {0};
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handled[0]++);
        try {
            // Built after the counting handler is in place; both exceptions below must reach that
            // handler.
            UncaughtExceptionLogger logger = new UncaughtExceptionLogger();
            RuntimeException other = new RuntimeException("other");
            // Its only frame is outside the SDK package, so nothing is logged under the SDK tag.
            other.setStackTrace(new StackTraceElement[]{new StackTraceElement("x.Y", "run", "Y.java", 1)});
            logger.uncaughtException(Thread.currentThread(), other);
            assertTrue(ShadowLog.getLogsForTag("MsePay.SDK.e").isEmpty());
            RuntimeException ours = new RuntimeException("ours");
            // Its top frame is in the SDK package, so this one is logged.
            ours.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.tencent.msepay.sdk.X", "run", "X.java", 1)});
            logger.uncaughtException(Thread.currentThread(), ours);
            assertTrue(logs("MsePay.SDK.e").contains("ours"));
            // Both exceptions reached the default handler, whether logged or not.
            assertEquals(2, handled[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
