/*
 * Sends each PayApiClient request, and several raw RequestSender request types, to the gateway
 * started by TestGateway and checks the typed response each returns. Refused connections,
 * non-gateway bodies and gateway error codes are checked next. Each test gets a fresh gateway and
 * an order of amount 12000, whose model is placed on FUPayManager for the payment classes to read.
 * SMS codes are read back from gateway.inbox by mobile number, and order state from gateway.orders
 * under "mchntCd|orderId".
 */
package gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;

import app.common.AppConfig;
import app.pay.net.PayApiClient;
import app.pay.net.PayCallback;
import app.pay.net.PayRequestHandler;

import com.fuiou.pay.http.model.AllInstalSmsRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.http.model.AllQueryRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.http.model.AllQuickOrderRes;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.pay.payimpl.QuickPay;
import com.fuiou.pay.pay.payimpl.WxPay;
import com.fuiou.pay.pay.payimpl.abc.AbcBank;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.ActivityManager;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.google.crypto.tink.shaded.protobuf.RequestSender;

import install.InstallOrder;
import order.BankPayOrder;
import pay.net.ApiResult;
import pay.net.RequestParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.AppState;
import testsupport.Await;
import testsupport.TestGateway;

import java.util.function.Consumer;

/** Each request job through PayApiClient / RequestSender against the gateway stand-in, then the failure paths. */
@RunWith(RobolectricTestRunner.class)
public class GatewayJobsTest {
    /**
     * The card BIN checks classify DEBIT as a debit card and CREDIT as a credit card; MOBILE is
     * the key the gateway files sent SMS codes under.
     */
    static final String DEBIT = "6222020012345678", CREDIT = "4367420012345678", MOBILE = "13800138000";
    GatewayServer gateway;
    FUPayParamModel model;
    final PayApiClient api = PayApiClient.getInstance();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        gateway = TestGateway.start();
        model = TestGateway.order(gateway, "12000", "book", "u1");
        FUPayManager.getInstance().payModel = model;
    }

    @After
    public void tearDown() {
        gateway.stop();
        AppState.reset();
    }

    /** Runs one request and waits (main looper idled) for the caller's callback. */
    static ApiResult call(Consumer<PayCallback> request) throws InterruptedException {
        // A one-element array lets the lambda store the result; the wait ends only on a non-null
        // result, which is why callbacks that have nothing to return still pass a new ApiResult.
        ApiResult[] out = new ApiResult[1];
        request.accept(r -> out[0] = r);
        Await.until("the answer", () -> out[0] != null);
        return out[0];
    }

    /**
     * Builds a new BankPayOrder on each call, bound to the current order model with fixed holder
     * data, so setting smsCode on one order leaves the others untouched.
     */
    BankPayOrder card(String cardNo) {
        BankPayOrder order = new BankPayOrder();
        order.paramModel = model;
        order.cardNo = cardNo;
        order.mobileNo = MOBILE;
        order.userName = "Zhang San";
        order.certNo = "110101199001011234";
        return order;
    }

    /**
     * Same holder data as card, plus a rate entry whose instal_num is the instalment count, for
     * example "3" or "6".
     */
    InstallOrder instal(String cardNo, String num) {
        InstallOrder order = new InstallOrder();
        order.payModel = model;
        order.cardNo = cardNo;
        order.mobileNo = MOBILE;
        order.userName = "Zhang San";
        order.certNo = "110101199001011234";
        order.installModel = new com.fuiou.pay.http.model.AllInstalRateRes.RateListBean();
        order.installModel.instal_num = num;
        return order;
    }

    /**
     * Fields are put value first and name second, and signed over the merchant code and order id;
     * a caller that adds a field, as the instalment bind request does with card_no, calls sign
     * again afterwards.
     */
    static RequestParams direct(FUPayParamModel model) {
        RequestParams params = new RequestParams();
        params.put(model.mchntCd, "mchnt_cd");
        params.put(model.orderDate, "order_date");
        params.put(model.orderId, "order_id");
        params.put("2.0.0", "ver");
        params.sign(model.mchntCd, model.orderId);
        return params;
    }

    @Test
    public void payOrderComesBackWithPayModesAndTime() throws Exception {
        // A live activity registered with ActivityManager gives the client somewhere to show its
        // ProgressDialog; it is removed again once the answer is in.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityManager.getInstance().addActivity(screen);
        ApiResult result = call(cb -> api.requestPayOrder(model, cb));
        ActivityManager.getInstance().removeActivity(screen);
        // the loading dialog showed at the start step and closed on delivery
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The result message is the assertion text, so a failure shows what the gateway or client
        // reported.
        assertTrue(result.message, result.success);
        AllOrderRes res = (AllOrderRes) result.data;
        assertEquals(model.orderId, res.order_id);
        assertEquals("QuickPay", res.paymode_list.get(0).paymodeCd);
        assertTrue(res.remain_time > 0);
    }

    @Test
    public void cardChecksAnswerBankAndTypeFromBin() throws Exception {
        // The bank-order and instalment-order checks both answer AllQuickBinRes, with the card
        // type derived from the BIN.
        AllQuickBinRes debit = (AllQuickBinRes) call(cb -> api.requestBankCardCheck(true, card(DEBIT), cb)).data;
        assertFalse(debit.isCreditCard());
        AllQuickBinRes credit = (AllQuickBinRes) call(cb -> api.requestCardBindCheck(true, instal(CREDIT, "3"), cb)).data;
        assertTrue(credit.isCreditCard());
    }

    @Test
    public void quickPayWithTheSmsCodeBindsTheCard() throws Exception {
        // card_st goes from "0" before the payment to "1" after it, with the holder name stored,
        // showing that a successful quick payment binds the card.
        AllQuickBindRes before = (AllQuickBindRes) call(cb -> api.requestCardBind(true, card(DEBIT), cb)).data;
        assertEquals("0", before.card_st);
        AllQuickOrderRes sent = (AllQuickOrderRes) call(cb -> api.requestQuickBind(true, false, card(DEBIT), cb)).data;
        assertEquals(MOBILE, sent.mobile_no);
        // The SMS-code request returns a page URL that carries the order id and a non-empty
        // epccGwMsg.
        AllQuickOrderRes page = (AllQuickOrderRes) call(cb -> api.requestSmsCode(card(DEBIT), cb)).data;
        assertTrue(page.page_url.contains(model.orderId) && !page.page_map.epccGwMsg.isEmpty());

        BankPayOrder order = card(DEBIT);
        // The code the gateway sent to MOBILE is read from its inbox and used as the SMS code for
        // the payment.
        order.smsCode = gateway.inbox.get(MOBILE);
        ApiResult paid = call(cb -> api.requestBankPay(true, new QuickPay(), model, order, null, cb));
        assertTrue(paid.message, paid.success);
        assertEquals("0000", ((AllPayRes) paid.data).resp_code);
        AllQuickBindRes after = (AllQuickBindRes) call(cb -> api.requestCardBind(true, card(DEBIT), cb)).data;
        assertEquals("1", after.card_st);
        assertEquals("Zhang San", after.user_name);
    }

    @Test
    public void instalmentSendsItsCodeAndPays() throws Exception {
        InstallOrder order = instal(CREDIT, "6");
        AllInstalSmsRes sent = (AllInstalSmsRes) call(cb -> api.requestInstalment(true, order, cb)).data;
        assertEquals(model.orderId, sent.order_id);
        order.smsCode = gateway.inbox.get(MOBILE);
        // The instalment payment passes no bank order; the gateway records InstalPay as the
        // order's pay type.
        ApiResult paid = call(cb -> api.requestBankPay(true, new InstallPay(), model, null, order, cb));
        assertTrue(paid.message, paid.success);
        assertEquals("InstalPay", gateway.orders.get(model.mchntCd + "|" + model.orderId).payType);
    }

    @Test
    public void walletAndBankAppVariantsGetWhatTheirAppTakes() throws Exception {
        // The wallet app id set on FUPayManager comes back as appid in the pay_info JSON, and the
        // bank variant gets a pay_url carrying the order id and type=AbcPay.
        FUPayManager.getInstance().setWxAppId("wx0123456789");
        AllPayRes wx = (AllPayRes) call(cb -> api.requestBankPay(true, new WxPay(), model, null, null, cb)).data;
        assertEquals("wx0123456789", new JSONObject(wx.pay_info).getString("appid"));
        AllPayRes abc = (AllPayRes) call(cb -> api.requestBankPay(true, new AbcBank(), model, null, null, cb)).data;
        assertTrue(abc.pay_url, abc.pay_url.contains("order_id=" + model.orderId) && abc.pay_url.contains("type=AbcPay"));
    }

    @Test
    public void directRequestTypesReachTheirEndpoints() throws Exception {
        BankPayOrder order = card(CREDIT);
        // Request type 4 is built with add and putOrderInfo instead of put and sign; it answers
        // AllQuickOrderRes and makes the gateway file a code for the mobile number.
        ApiResult bind = call(cb -> {
            RequestParams params = new RequestParams();
            params.add(model.mchntCd, "mchnt_cd");
            params.add(model.orderId, "order_id");
            params.add(order.cardNo, "card_no");
            params.add(order.mobileNo, "mobile_no");
            params.putOrderInfo(model.mchntCd, model.orderId);
            RequestSender.send(AppConfig.getServerUrl(), 4, params, new PayRequestHandler(api, cb, 0));
        });
        assertTrue(bind.data instanceof AllQuickOrderRes);
        assertNotNull(gateway.inbox.get(MOBILE));

        // Types 12 and 13 share the same signed fields and both answer AllOrderRes: the fresh
        // order has no saved cards, while type 13 lists 5 entries.
        AllOrderRes saved = (AllOrderRes) call(cb -> RequestSender.send(AppConfig.getInstance(), 12, direct(model), new PayRequestHandler(api, cb, 3))).data;
        assertTrue(saved.card_list.isEmpty());
        AllOrderRes ebanks = (AllOrderRes) call(cb -> RequestSender.send(AppConfig.getInstance(), 13, direct(model), new PayRequestHandler(api, cb, 3))).data;
        assertEquals(5, ebanks.card_list.size());
        // Type 15 adds card_no and is signed again; it answers AllQuickBindRes with card_st "0"
        // for a card that has never been bound.
        ApiResult installBind = call(cb -> {
            RequestParams params = direct(model);
            params.put(CREDIT, "card_no");
            params.sign(model.mchntCd, model.orderId);
            RequestSender.send(AppConfig.getInstance(), 15, params, new PayRequestHandler(api, cb, 7));
        });
        assertEquals("0", ((AllQuickBindRes) installBind.data).card_st);
    }

    @Test
    public void resultQueryReportsTheOrderState() throws Exception {
        AllQueryRes[] seen = new AllQueryRes[1];
        String[] code = new String[1];
        // The result query reports an order in state "0" with code "3"; once the order's state is
        // set to "1" on the gateway, the code becomes "8000".
        call(cb -> FUPayResultUtil.queryOnceNetResult(null, (ok, msg, c, res) -> {
            code[0] = c;
            seen[0] = res;
            cb.callBack(new ApiResult());
        }));
        assertEquals("0", seen[0].order_st);
        assertEquals("3", code[0]);

        gateway.orders.get(model.mchntCd + "|" + model.orderId).state = "1";
        call(cb -> FUPayResultUtil.queryOnceNetResult(null, (ok, msg, c, res) -> {
            code[0] = c;
            cb.callBack(new ApiResult());
        }));
        assertEquals("8000", code[0]);
    }

    // --- failure paths ---

    @Test
    public void refusedConnectionGivesCodeAndMessage() throws Exception {
        // The port is taken on loopback and closed at once, so connections to it are refused; the
        // client then returns no data and a failure text prefixed with code -1.
        java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        socket.close();
        AppConfig.baseUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        ApiResult result = call(cb -> api.requestPayOrder(model, cb));
        assertFalse(result.success);
        assertEquals("[-1]请求失败", result.message);
        assertNull(result.data);
    }

    @Test
    public void bodyThatIsNotTheGatewaysAnswerIsADataError() throws Exception {
        // A plain JDK HttpServer answers every path with status 200 and an HTML page; the client
        // cannot read that as a gateway answer and reports its fixed data-error text.
        com.sun.net.httpserver.HttpServer other = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            byte[] page = "<html>maintenance</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        other.start();
        try {
            AppConfig.baseUrl = "http://127.0.0.1:" + other.getAddress().getPort() + "/";
            ApiResult result = call(cb -> api.requestBankCardCheck(true, card(DEBIT), cb));
            assertFalse(result.success);
            assertEquals("请求数据错误，请稍后再试", result.message);
        } finally {
            other.stop(0);
        }
    }

    @Test
    public void gatewayErrorCodesReachTheCallbackWithTheirText() throws Exception {
        // A card whose BIN the gateway does not know yields failure code 2001, with the gateway's
        // text passed to the callback unchanged.
        ApiResult unknownCard = call(cb -> api.requestBankCardCheck(true, card("9999990012345678"), cb));
        assertFalse(unknownCard.success);
        assertEquals("2001", unknownCard.code);
        assertEquals("不支持该银行卡", unknownCard.message);

        // A wrong order_token makes the gateway answer with its decryption error, and that text
        // reaches the callback's message.
        model.order_token = "WRONGKEY";
        ApiResult wrongKey = call(cb -> api.requestPayOrder(model, cb));
        assertFalse(wrongKey.success);
        assertEquals("报文解密失败", wrongKey.message);
    }
}
