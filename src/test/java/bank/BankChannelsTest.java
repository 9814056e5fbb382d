/*
 * Drives the pay channels in Robolectric against a local gateway started for each test, with every
 * callback recorded as a "success|msg|code" string in results. setUp creates an order on the
 * gateway and stores its token and parameters in FUPayManager's payModel, and paid() flips that
 * order's state so the next order query reports success. Bank apps and wallets are installed as
 * bare packages whose Main activity takes both the launcher and a VIEW filter for their scheme, so
 * started intents can be read back and scheme URLs resolved. The last three tests go through the
 * launch screen and cashier, then back in through the order's app scheme.
 */
package bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import app.bank.dialog.CardListDialog;
import app.common.AppConfig;
import app.task.SharedState;

import ccb.CcbServer;
import ccbpay.QueryTimer;

import com.ccb.ifpaysdk.activity.ResultActivity;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.lib.bank.activity.AliAppletDialogActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.lib.bank.activity.WxMiniDialogActivity;
import com.fuiou.pay.pay.payimpl.WxPay;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.pay.payimpl.ccb.CcbBank;
import com.fuiou.pay.pay.payimpl.cmb.CmbPayUtil;
import com.fuiou.pay.pay.payimpl.icbc.IcbcBank;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltavex.cbg.MainActivity;
import com.weltavex.cbg.abcPay.AbcPayResultActivity;
import com.weltavex.cbg.cmbPay.CmbPayResultActivity;
import com.weltavex.cbg.icbcPay.PayResultHandler;
import com.weltavex.cbg.weiqifuPay.WeiQiFuPayResultActivity;
import com.weltavex.cbg.wxapi.WXPayEntryActivity;

import gateway.GatewayServer;
import testsupport.AppState;
import testsupport.Await;
import testsupport.TestGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Bank-app, wallet and CCB channels against the gateway stand-in; bank apps and wallets are packages registered for the run. */
@RunWith(RobolectricTestRunner.class)
public class BankChannelsTest {
    GatewayServer gateway;
    /**
     * Filled in setUp and installed as the manager's payModel; tests read mchntCd and orderId from
     * it to find the order on the gateway.
     */
    FUPayParamModel model = new FUPayParamModel();
    // "success|msg|code" of each callback
    List<String> results = new ArrayList<>();
    /**
     * Appends one entry per call, so tests compare the whole list in call order.
     */
    FUPayCallBack callBack = (success, msg, code) -> results.add(success + "|" + msg + "|" + code);
    Application app = RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        gateway = TestGateway.start();
        AppConfig.init(app);
        model.mchntCd = TestGateway.MCHNT;
        // T followed by nanoTime, so orders made in one run get distinct ids.
        model.orderId = "T" + System.nanoTime();
        model.orderDate = "20261217";
        model.orderAmt = "100";
        model.goodsName = "tea";
        model.appScheme = "fuioupay://back";
        model.payPath = "https://wallet.example/pay?o=1";
        model.developerId = "2021000000000001";
        // The gateway returns the order token, which RequestParams.encryptBody takes from the
        // payModel as the DES key for message.
        model.order_token = gateway.createOrder(model.mchntCd, model.orderId, "100", "tea", "", null);
        FUPayManager.getInstance().payModel = model;
        // Off here; the BOC test turns it on to see PayResultActivity started with the query's
        // code and text.
        FUPayManager.getInstance().showFUResultView = false;
        FUPayManager.getInstance().setFUPayCallBack(callBack);
    }

    @After
    public void tearDown() {
        gateway.stop();
        AppState.reset();
    }

    /** A bank app or wallet: a launcher activity that also takes VIEW intents of its scheme. */
    static void install(String pkg, int version, String scheme) {
        // The PackageInfo makes the package count as installed with this versionCode.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        // The launcher filter lets the app itself be started; the VIEW filter with
        // CATEGORY_DEFAULT lets URLs of its scheme resolve to the same Main activity, e.g. a
        // bankabc link to com.android.bankabc.Main.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme(scheme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, view);
    }

    void paid() {
        // Orders are keyed mchntCd|orderId; state "1" makes the next order query report success
        // 8000, as the BOC and Alipay tests show.
        gateway.orders.get(model.mchntCd + "|" + model.orderId).state = "1";
    }

    Intent started() {
        // Pops the next started intent, so each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    static WebViewClient client(WebView web) {
        return shadowOf(web).getWebViewClient();
    }

    /** The launch screen with this test's order (app.properties' other settings), and the cashier it opens. */
    PayBankActivity cashier() throws InterruptedException {
        AppConfig.get("order.orderId", null);
        // Points the launch screen's properties at this test's order and token; the other keys
        // keep their file values.
        AppConfig.properties.setProperty("order.orderId", model.orderId);
        AppConfig.properties.setProperty("order.token", model.order_token);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.startCashier();
        PayBankActivity cashier = Await.next(main, PayBankActivity.class);
        // Waits until the adapter holds rows before anything is clicked.
        until("pay modes", () -> cashier.payModeAdapter.getCount() > 0);
        return cashier;
    }

    /** A bank of the cashier's MoreEbankPay row (4 under the header): 2 CCB, 3 CMB. */
    static void ebank(PayBankActivity cashier, int bank) throws InterruptedException {
        ((ListView) cashier.findViewById(R.id.fuiou_pay_mode_list)).performItemClick(null, 4, 4);
        // Clicking the MoreEbankPay row opens a CardListDialog; the bank row is clicked only once
        // it shows.
        until("bank list", () -> ShadowDialog.getLatestDialog() instanceof CardListDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.fuiou_card_list)).performItemClick(null, bank, bank);
    }

    /** A browser's GET: where the page sends it, else the page. */
    static String browse(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        // Not following redirects returns a Location header as it is, e.g. the app-scheme URL a
        // page sends the browser to.
        http.setInstanceFollowRedirects(false);
        String to = http.getHeaderField("Location");
        return to != null ? to : new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A bank app or browser opening a URL: the activity the system resolves it to, started. */
    Activity open(String url) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The system picks the activity from registered filters and the app's manifest; the test
        // then starts that class with the intent made explicit.
        ResolveInfo to = app.getPackageManager().resolveActivity(intent, 0);
        return Robolectric.buildActivity(Class.forName(to.activityInfo.name).asSubclass(Activity.class),
                intent.setClassName(app, to.activityInfo.name)).setup().get();
    }

    void paidOnTheLaunchScreen() throws InterruptedException {
        // The launch screen's status text ends with the success code and text once the payment is
        // reported.
        until("paid", () -> main.statusView.getText().toString().endsWith("8000 支付成功"));
    }

    @Test
    public void abcTokenGoesToTheBankAppElseFailsAndBackCancels() {
        // The checks below hand links straight to the WebViewClient rather than through page
        // navigation.
        Intent page = new Intent(app, AbcWebViewActivity.class).putExtra("url", "http://127.0.0.1:1/abc");
        AbcPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
        install("com.android.bankabc", 15, "bankabc");
        AbcWebViewActivity abc = Robolectric.buildActivity(AbcWebViewActivity.class, page).setup().get();
        // A link whose TOKEN parameter carries a value is taken out of the page: the call returns
        // true, starts the bank app and finishes the page.
        assertTrue(client(abc.webView).shouldOverrideUrlLoading(abc.webView, "http://127.0.0.1:1/abc?TOKEN=0123456789abcdefghijKLMN"));
        Intent bank = started();
        assertEquals("com.android.bankabc.Main", bank.getComponent().getClassName());
        // The bank app gets JSON with this app's id and a param of at least 300 base64-alphabet
        // characters.
        assertTrue(bank.getStringExtra("to_bankabc_param").matches("\\{\"appID\":\"com.weltavex.cbg\",\"param\":\"[A-Za-z0-9+/=]{300,}\"\\}"));
        assertTrue(abc.isFinishing());

        // With the bank app gone, the same kind of link reports the not-installed failure with
        // code 1.
        shadowOf(app.getPackageManager()).removePackage("com.android.bankabc");
        abc = Robolectric.buildActivity(AbcWebViewActivity.class, page).setup().get();
        client(abc.webView).shouldOverrideUrlLoading(abc.webView, "http://127.0.0.1:1/abc?TOKEN=1");
        abc = Robolectric.buildActivity(AbcWebViewActivity.class, page).setup().get();
        // The back button on a fresh page reports a cancel with code 2.
        abc.findViewById(R.id.fuiou_back).performClick();
        assertEquals(List.of("false|没安装农行掌银，或已安装农行掌银版本不支持|1", "false|用户取消支付|2"), results);
    }

    @Test
    public void abcPageLoadsALinkThatNamesTokenWithoutAValue() {
        AbcWebViewActivity abc = Robolectric.buildActivity(AbcWebViewActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
        // TOKEN here is the value of another parameter, not a TOKEN parameter, so the page keeps
        // the link and stays open.
        assertFalse(client(abc.webView).shouldOverrideUrlLoading(abc.webView, "http://127.0.0.1:1/abc?page=TOKEN"));
        assertFalse(abc.isFinishing());
    }

    @Test
    public void bankPagesAndAppsReturnTheirAnswer() {
        AbcPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
        AbcWebViewActivity abc = Robolectric.buildActivity(AbcWebViewActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
        // A link on the order's app scheme with resp_code 0000 ends the page as success 8000.
        client(abc.webView).shouldOverrideUrlLoading(abc.webView, "fuioupay://back?resp_code=0000&resp_desc=success");
        assertTrue(abc.isFinishing());
        // The ABC result screen reads resp_code and resp_desc from from_bankabc_param: 5001
        // becomes a failure with that code and text.
        Robolectric.buildActivity(AbcPayResultActivity.class, new Intent().putExtra("from_bankabc_param", "resp_code=5001&resp_desc=no money")).setup();
        CmbPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
        // The CMB result screen reads the same fields from the VIEW intent's URL, so code 2 and
        // cancel arrive as given.
        Robolectric.buildActivity(com.weltavex.cbg.cmbPay.CmbPayResultActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fuioupay://back?resp_code=2&resp_desc=cancel"))).setup();
        assertEquals(List.of("true|支付完成|8000", "false|no money|5001", "false|cancel|2"), results);
    }

    @Test
    public void cmbPageComesFromTheGatewayAndBackCancels() throws Exception {
        CmbPayUtil.setPayResultListener(new AbcPayUtil.CallBackListener(callBack));
        CmbWebViewActivity cmb = Robolectric.buildActivity(CmbWebViewActivity.class).setup().get();
        // The page arrives from the gateway as HTML passed to loadData, so the test waits for that
        // data.
        until("bank page", () -> shadowOf(cmb.webView).getLastLoadData() != null);
        assertTrue(shadowOf(cmb.webView).getLastLoadData().data.contains("/bank/confirm?mchnt_cd=" + model.mchntCd));
        // Back on this page reports a cancel and closes it.
        cmb.onBackPressed();
        assertEquals(List.of("false|用户取消支付|2"), results);
        assertTrue(cmb.isFinishing());
    }

    @Test
    public void bocOpensTheAppAndQueriesOnReturnOrBack() throws Exception {
        install("com.chinamworld.bocmbci", 1, "bocpay");
        ActivityController<BocWebViewActivity> page = Robolectric.buildActivity(BocWebViewActivity.class, new Intent().putExtra("url", "about:blank")).setup();
        BocWebViewActivity boc = page.get();
        // The bocpay link goes to the installed app as a VIEW intent with the URL unchanged.
        assertTrue(client(boc.webView).shouldOverrideUrlLoading(boc.webView, "bocpay://pay?order=1"));
        assertEquals("bocpay://pay?order=1", started().getDataString());
        paid();
        // Pause, stop and restart mimic coming back from the bank app; the restart queries the
        // order, and state 1 gives success.
        page.pause().stop().restart();
        until("result", () -> !results.isEmpty());
        assertEquals(List.of("true|支付成功|8000"), results);
        assertTrue(boc.isFinishing());

        // unpaid, with the SDK's result screen: back shows it with the query's code and text
        gateway.orders.get(model.mchntCd + "|" + model.orderId).state = "0";
        // State 0 yields code 3 with the ask-to-query text, matching QueryCallback's branch for
        // any other state; with the result view on, back opens PayResultActivity carrying them.
        FUPayManager.getInstance().showFUResultView = true;
        BocWebViewActivity back = Robolectric.buildActivity(BocWebViewActivity.class, new Intent().putExtra("url", "about:blank")).setup().get();
        back.onBackPressed();
        // The query on back finishes later, so the test waits for the page to close.
        until("back query", back::isFinishing);
        Intent result = started();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("3", result.getStringExtra("code"));
        assertEquals("请查询支付结果", result.getStringExtra("msg"));
    }

    @Test
    public void alipayDialogsOpenTheWalletAndQueryElseShowFailure() throws Exception {
        // With no wallet installed, the applet dialog shows the failure screen with code 1 and
        // closes.
        AliAppletDialogActivity applet = Robolectric.buildActivity(AliAppletDialogActivity.class).setup().get();
        Intent result = started();
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("code"));
        assertTrue(applet.isFinishing());

        install("com.eg.android.AlipayGphone", 1, "alipays");
        applet = Robolectric.buildActivity(AliAppletDialogActivity.class).setup().get();
        assertEquals("alipays://platformapi/startapp?appId=2021000000000001&page=https%3A%2F%2Fwallet.example%2Fpay%3Fo%3D1",
                started().getDataString());
        // Closing the dialog only finishes it; no result is recorded.
        applet.findViewById(R.id.fuiou_wallet_close).performClick();
        assertTrue(applet.isFinishing());

        ActivityController<AliPayDialogActivity> alipay = Robolectric.buildActivity(AliPayDialogActivity.class).setup();
        // The plain Alipay dialog passes the same encoded payPath as its url parameter, and coming
        // back after payment queries the order as for BOC.
        assertTrue(started().getDataString().endsWith("&url=https%3A%2F%2Fwallet.example%2Fpay%3Fo%3D1"));
        paid();
        alipay.pause().stop().restart();
        until("result", () -> !results.isEmpty());
        assertEquals(List.of("true|支付成功|8000"), results);
    }

    @Test
    public void weChatMissingFailsAndItsPayAnswerIsReported() throws Exception {
        WxMiniDialogActivity mini = Robolectric.buildActivity(WxMiniDialogActivity.class).setup().get();
        // Without WeChat the mini-program dialog finishes at once.
        assertTrue(mini.isFinishing());
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        FUPayManager.getInstance().setWxAppId("wx0test");
        new WxPay().pay(cashier, model, callBack);
        // Two not-installed failures are expected by now, before the WeChat answer below.
        until("result", () -> results.size() == 2);

        Bundle answer = new Bundle();
        PayResp resp = new PayResp();
        // A user-cancel PayResp written into a Bundle forms the body of WeChat's answer.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.toBundle(answer);
        // The extras around it name the token key, the sendresp content for wx0test, the SDK
        // version and package, with a checksum from b.a over those three values.
        Intent back = new Intent(app, WXPayEntryActivity.class).putExtras(answer)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "weixin://sendresp?appid=wx0test")
                .putExtra("_mmessage_sdkVersion", 0x28000000)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", b.a("weixin://sendresp?appid=wx0test", 0x28000000, "com.tencent.mm"));
        // The entry activity reports the cancel as code 2 and closes.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
        assertEquals(List.of("false|未安装微信|1", "false|未安装微信|1", "false|用户取消支付|2"), results);
    }

    @Test
    public void icbcAppIsStartedAndItsAnswerReported() throws Exception {
        Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
        // Without the ICBC app the pay call fails with code 1; the entry is removed so the next
        // check starts from an empty list.
        new IcbcBank().pay(cashier, model, callBack);
        until("result", () -> !results.isEmpty());
        assertEquals("false|未安装工商银行客户端|1", results.remove(0));

        install("com.icbc", 1, "icbcpay");
        new IcbcBank().pay(cashier, model, callBack);
        until("bank app", () -> shadowOf(cashier).peekNextStartedActivity() != null);
        // Once installed, the app is started from the cashier activity with the order id in an
        // icbcpay URL.
        assertEquals("icbcpay://pay?order_id=" + model.orderId, shadowOf(cashier).getNextStartedActivity().getDataString());
        // Its answer comes back on the app scheme to PayResultHandler; resp_code 0000 gives
        // success 8000.
        Robolectric.buildActivity(PayResultHandler.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fuioupay://back?resp_code=0000"))).setup();
        assertEquals(List.of("true|支付完成|8000"), results);
    }

    @Test
    public void ccbOpensTheAppOrH5PageAndTheResultScreenEndsThePayment() throws Exception {
        CcbServer ccb = new CcbServer(0, true);
        // The ccb.url property sends the code to this local server; it is cleared in finally so it
        // cannot reach later tests.
        System.setProperty("ccb.url", ccb.url());
        try {
            install("com.chinamworld.main", 1, "ccbmb");
            Activity cashier = Robolectric.buildActivity(Activity.class).setup().get();
            new CcbBank().pay(cashier, model, callBack);
            until("bank app", () -> shadowOf(cashier).peekNextStartedActivity() != null);
            assertTrue(shadowOf(cashier).getNextStartedActivity().getDataString().startsWith("ccbmb://pay?MERCHANTID=" + model.mchntCd));
            // CCB's result screen reads SUCCESS=Y from its VIEW URL as success.
            Robolectric.buildActivity(ResultActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("ccbresult://?SUCCESS=Y"))).setup();
            assertEquals("true|支付成功|8000", results.remove(0));

            // With the app off, QueryTimer opens the server's H5 page instead, with the same query
            // string appended.
            ccb.appEnabled = false;
            QueryTimer.pay(cashier, "MERCHANTID=1&ORDERID=2&PAYMENT=3", callBack);
            until("H5 page", () -> shadowOf(cashier).peekNextStartedActivity() != null);
            assertEquals(ccb.url() + "h5?MERCHANTID=1&ORDERID=2&PAYMENT=3", shadowOf(cashier).getNextStartedActivity().getDataString());

            // no notice from the app within the shared timer's seconds
            ResultActivity waiting = Robolectric.buildActivity(ResultActivity.class).setup().get();
            // The result screen started without data waits on the shared timer; idling the main
            // looper five seconds lets it run out, giving failure SDKWL2 with code -1.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertTrue(waiting.isFinishing());
            assertEquals("false|支付通知获取失败。参考码：SDKWL2|-1", results.remove(0));

            // A query string without PAYMENT fails with a missing-PAYMENT message and code
            // 0130Z1101.
            QueryTimer.pay(cashier, "MERCHANTID=1&ORDERID=2", callBack);
            until("result", () -> !results.isEmpty());
            assertEquals("false|缺少PAYMENT|0130Z1101", results.remove(0));
            // With the server stopped, the request fails and the payment reports SDKWL1 with code
            // -1.
            ccb.server.stop(0);
            QueryTimer.pay(cashier, "MERCHANTID=1&ORDERID=2&PAYMENT=3", callBack);
            until("result", () -> !results.isEmpty());
            assertEquals("false|支付失败，请重试。参考码：SDKWL1|-1", results.remove(0));
        } finally {
            System.clearProperty("ccb.url");
            // Stopped here as well, so the server is shut even when an assertion fails.
            ccb.server.stop(0);
        }
    }

    @Test
    public void ccbH5PageWithNoBrowserFailsThePayment() throws Exception {
        CcbServer ccb = new CcbServer(0, false);
        System.setProperty("ccb.url", ccb.url());
        try {
            // With activity checks on, starting an intent that nothing resolves throws, so with no
            // browser the H5 page cannot open and the payment fails.
            shadowOf(app).checkActivities(true);
            QueryTimer.pay(Robolectric.buildActivity(Activity.class).setup().get(), "MERCHANTID=1&ORDERID=2&PAYMENT=3", callBack);
            until("result", () -> !results.isEmpty());
            assertEquals("false|支付失败，请重试。|-1", results.get(0));
        } finally {
            System.clearProperty("ccb.url");
            ccb.server.stop(0);
        }
    }

    @Test
    public void bankAppsComeBackOnTheOrdersAppSchemeToTheirScreens() throws Exception {
        install("cmb.pb", 1, "cmbmobilebank");
        PayBankActivity cashier = cashier();
        ebank(cashier, 3);
        until("bank app", () -> shadowOf(cashier).peekNextStartedActivity() != null);
        // The installed CMB app receives the order id in a cmbmobilebank URL.
        assertEquals("cmbmobilebank://pay?order_id=" + model.orderId, started().getDataString());
        String back = gateway.orders.get(model.mchntCd + "|" + model.orderId).appScheme;
        // The order on the gateway carries the launch screen's appScheme plus /CmbPay, the address
        // the bank app returns to.
        assertEquals(AppConfig.get("order.appScheme", "") + "/CmbPay", back);
        paid();
        // That address resolves to CmbPayResultActivity; with the order paid, the launch screen
        // then shows success.
        assertTrue(open(back + "?resp_code=0000&resp_desc=success") instanceof CmbPayResultActivity);
        paidOnTheLaunchScreen();
        // The same scheme with IcbcPay in place of CmbPay resolves to PayResultHandler, so each
        // bank's path picks its own screen.
        assertEquals(PayResultHandler.class.getName(), app.getPackageManager()
                .resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(back.replace("CmbPay", "IcbcPay"))), 0).activityInfo.name);
    }

    @Test
    public void weiQiFuPageComesBackOnTheWqfScheme() throws Exception {
        // A browser package for http lets the pay page's URL be started as a VIEW intent.
        install("com.android.browser", 1, "http");
        PayBankActivity cashier = cashier();
        cashier.payModeAdapter.getView(9, null, cashier.findViewById(R.id.fuiou_pay_mode_list)).performClick(); // WeiQiFuPay
        // Pressing pay with that mode opens its pay page in the browser.
        cashier.payButton.performClick();
        until("pay page", () -> shadowOf(cashier).peekNextStartedActivity() != null);
        // the payer pays on the page, which sends the browser on to the wqf_scheme
        String back = browse(started().getDataString() + "&result=pay");
        assertTrue(back, back.startsWith("weqifupay://" + model.mchntCd + "/01?resp_code=0000"));
        // That scheme resolves to WeiQiFuPayResultActivity, and the launch screen then shows the
        // payment as done.
        assertTrue(open(back) instanceof WeiQiFuPayResultActivity);
        paidOnTheLaunchScreen();
    }

    @Test
    public void ccbH5PageLeadsBackToTheResultScreenWhichEndsTheSession() throws Exception {
        CcbServer ccb = new CcbServer(0, false);
        System.setProperty("ccb.url", ccb.url());
        try {
            PayBankActivity cashier = cashier();
            ebank(cashier, 2);
            until("H5 page", () -> shadowOf(cashier).peekNextStartedActivity() != null);
            // Pulls from the H5 page the href ending in SUCCESS=Y, the link the payer follows
            // after paying.
            Matcher pay = Pattern.compile("href=\"([^\"]*SUCCESS=Y)\"").matcher(browse(started().getDataString()));
            assertTrue(pay.find());
            paid(); // CCB tells the gateway
            // Following it lands on CCB's ResultActivity, which ends the payment.
            assertTrue(open(pay.group(1)) instanceof ResultActivity);
            paidOnTheLaunchScreen();
            // SharedState's cache is empty afterwards, so nothing of the session is left in it.
            assertTrue(SharedState.shared.cache.isEmpty());
        } finally {
            System.clearProperty("ccb.url");
            ccb.server.stop(0);
        }
    }
}
