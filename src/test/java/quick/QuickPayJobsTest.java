/*
 * Drives the payment screens end to end under Robolectric, starting either from the launch
 * activity or from the payment manager's entry point. Each test walks the cashier, card, SMS,
 * agreement and result pages by clicking views and reading their fields, and ends when the launch
 * activity's status text reports the outcome. setUp creates an order on a fresh gateway and copies
 * its fields, token included, into the order.* properties before the launch activity is built, so
 * the order must exist first. Asynchronous replies are awaited with until, next and toast, while
 * delays and countdowns are moved forward with the main looper's idle and idleFor. AppState is
 * reset before and after each test.
 */
package quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.next;
import static testsupport.Await.toast;
import static testsupport.Await.until;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.AgreePickActivity;
import com.fuiou.pay.lib.bank.activity.GetSmsActivity;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.fuiou.pay.lib.bank.activity.PickBankActivity;
import com.fuiou.pay.lib.quickpay.activity.AddBankCardActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.lib.quickpay.activity.QuickPayWebActivity;
import com.fuiou.pay.lib.quickpay.activity.VerifyInfoActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPayType;
import com.weltavex.cbg.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Properties;

import app.bank.dialog.CardListDialog;
import app.common.AppConfig;
import gateway.GatewayServer;
import testsupport.AppState;
import testsupport.TestGateway;

/** Cashier and quick-pay screens against the gateway stand-in, started from the launch activity. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayJobsTest {
    GatewayServer gateway;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Static app state is cleared first so nothing from an earlier test leaks into this order.
        AppState.reset();
        gateway = TestGateway.start();
        // The amount is in the smallest currency unit: "1050" is shown by the cashier as ¥10.50.
        // The returned token has to reach the app along with the other order fields.
        String token = gateway.createOrder("M100", "O1", "1050", "goods", "u1", null);
        // A fresh Properties replaces any earlier one, and each pair becomes a key such as
        // order.orderId = O1, all set before the launch activity is built below.
        AppConfig.properties = new Properties();
        String[][] order = {{"mchntCd", "M100"}, {"orderId", "O1"}, {"orderDate", "20261217"}, {"orderAmt", "1050"},
                {"goodsName", "goods"}, {"token", token}, {"userId", "u1"}};
        for (String[] kv : order) {
            AppConfig.properties.setProperty("order." + kv[0], kv[1]);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        gateway.stop();
        AppState.reset();
    }

    static void idle() {
        // Runs every task already due on the main looper without moving the clock, so posted UI
        // work completes but timers stay where they are.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        // The click runs synchronously; idle then drains anything it posted to the main looper.
        activity.findViewById(id).performClick();
        idle();
    }

    String status() {
        // The launch activity's status line; tests match its end, such as "8000 支付成功", a result
        // code followed by its message.
        return main.statusView.getText().toString();
    }

    void bindCard(String cardNo, String mobile) {
        // Binds the card on the gateway for merchant M100 and user u1, the same pair as the order,
        // so the cashier's saved-card row can find it.
        TestGateway.bind(gateway, "M100", "u1", cardNo, mobile, "0803080000");
    }

    PayBankActivity cashier() throws InterruptedException {
        main.startCashier();
        PayBankActivity cashier = next(main, PayBankActivity.class);
        // The pay-mode list fills only after the gateway answers, so the test waits for at least
        // one row.
        until("pay modes", () -> cashier.payModeAdapter.getCount() > 0);
        return cashier;
    }

    /** Types a card number and leaves the field: the card lookup runs. */
    static void typeCard(AddBankActivity add, String cardNo) {
        add.cardNoEdit.setText(cardNo);
        // The focus listener is called directly with hasFocus false, as when the field loses
        // focus.
        add.cardNoEdit.getOnFocusChangeListener().onFocusChange(add.cardNoEdit, false);
    }

    @Test
    public void cashierListsModesFollowsTheChoiceAndTimesOut() throws Exception {
        PayBankActivity cashier = cashier();
        // QuickPay is the first adapter item, so a later test can press the pay button without
        // choosing any row and still reach the card flow.
        assertEquals("QuickPay", ((AllOrderRes.PaymodeListBean) cashier.payModeAdapter.getItem(0)).paymodeCd);
        assertEquals("¥10.50", ((TextView) cashier.findViewById(R.id.fuiou_order_amt)).getText().toString());
        assertEquals("立即支付", cashier.payButton.getText().toString());
        // The countdown may already have ticked, so the minutes read 14 or 15.
        assertTrue(cashier.countdownText.getText().toString().matches("支付剩余时间 1[45]:\\d\\d"));
        // an instalment row with no credit card bound asks for a card and lists its plans
        ListView list = cashier.findViewById(R.id.fuiou_pay_mode_list);
        // getView builds a fresh row each time, and clicking it selects item 1, an instalment
        // mode; the button then asks to add a card and pay.
        cashier.payModeAdapter.getView(1, null, list).performClick();
        assertEquals("添加银行卡并支付", cashier.payButton.getText().toString());
        LinearLayout rates = cashier.payModeAdapter.getView(1, null, list).findViewById(R.id.fuiou_mode_rates);
        AllOrderRes.PaymodeListBean instal = (AllOrderRes.PaymodeListBean) cashier.payModeAdapter.getItem(1);
        // One plan view is built per entry of the item's rate_list.
        assertEquals(instal.rate_list.size(), rates.getChildCount());
        // Clicking the second plan sets chosenRate to rate_list.get(1).
        rates.getChildAt(1).performClick();
        assertEquals(instal.rate_list.get(1), cashier.chosenRate);
        // the pay button starts the chosen mode with the chosen plan
        cashier.payButton.performClick();
        assertEquals("com.fuiou.pay.lib.installpay.activity.InstallBankListActivity",
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        // The chosen plan travels to the instalment screen in payModel.installModel.
        assertEquals(cashier.chosenRate, cashier.payModel.installModel);
        // the MOREINSTALL row (position 7 under the header) starts instalment pay without a plan
        list.performItemClick(null, 7, 7);
        assertEquals("com.fuiou.pay.lib.installpay.activity.InstallRateActivity",
                shadowOf(cashier).getNextStartedActivity().getComponent().getClassName());
        // Starting from the MOREINSTALL row clears any plan chosen before.
        assertNull(cashier.payModel.installModel);
        // at zero the app hears of the timeout and the cashier closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
        // 901 seconds passes a countdown of at most 15 minutes (900 seconds), so its last tick has
        // fired.
        assertTrue(cashier.isFinishing());
        assertTrue(status(), status().endsWith("1 用户支付超时"));
    }

    @Test
    public void savedCardOpensTheSmsPageAndPays() throws Exception {
        PayBankActivity cashier = cashier();
        ListView list = cashier.findViewById(R.id.fuiou_pay_mode_list);
        // row 3 under the header: OTHTERBANK
        list.performItemClick(null, 3, 3);
        // With no card bound, the row has nothing to list and toasts that the data is empty.
        toast("数据为空");
        bindCard("6225880000001234", "13800000000");
        list.performItemClick(null, 3, 3);
        until("card list", () -> ShadowDialog.getLatestDialog() instanceof CardListDialog);
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.fuiou_card_list);
        // Two rows: the one bound card, and the entry for choosing another bank, which is item 1
        // in a later test.
        assertEquals(2, cards.getAdapter().getCount());
        // Picking the saved card goes straight to the SMS page, carrying its mobile number.
        cards.performItemClick(null, 0, 0);

        GetSmsActivity sms = next(cashier, GetSmsActivity.class);
        assertEquals("13800000000", sms.order.mobileNo);
        // a debit card of this bank shows the bank's notice
        until("card lookup", () -> sms.cmbNotice.getVisibility() == View.VISIBLE);
        // The bank notice appears only after the card lookup answers, which is why the test waits
        // for it above.
        sms.smsCodeEdit.setText("123456");
        // Paying before any code was requested is refused with a toast asking to request one.
        click(sms, R.id.fuiou_pay_btn);
        toast("请点击获取验证码");
        // Requesting a code is refused until the agreement box is ticked.
        sms.smsButton.performClick();
        toast("请先阅读协议并同意");
        sms.agreeCheck.performClick();
        sms.smsButton.performClick();
        // smsNotSent clears once the gateway confirms the code was sent.
        until("sms sent", () -> !sms.smsNotSent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 100 ms into the 60-second countdown the button shows 59 seconds, and it stays disabled
        // until the countdown ends.
        assertEquals("59秒", sms.smsButton.getText().toString());
        assertFalse(sms.smsButton.isEnabled());
        // a wrong code keeps the page; a new code is needed
        sms.smsCodeEdit.setText("000000");
        click(sms, R.id.fuiou_pay_btn);
        toast("验证码错误，请重新获取");
        assertFalse(sms.isFinishing());
        // 61 seconds runs past the countdown, so the button is enabled again and reads 获取验证码.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", sms.smsButton.getText().toString());
        sms.smsButton.performClick();
        until("new code", () -> !sms.smsButton.isEnabled());
        // gateway.inbox holds the last code sent to each mobile number, here the code from the
        // second request.
        sms.smsCodeEdit.setText(gateway.inbox.get("13800000000"));
        click(sms, R.id.fuiou_pay_btn);
        until("paid", () -> status().endsWith("8000 支付成功"));
        // A successful payment closes both the SMS page and the cashier.
        assertTrue(sms.isFinishing() && cashier.isFinishing());
    }

    @Test
    public void rowChosenAfterALeftSavedCardStartsWithoutIt() throws Exception {
        bindCard("6225880000001234", "13800000000");
        PayBankActivity cashier = cashier();
        ListView list = cashier.findViewById(R.id.fuiou_pay_mode_list);
        list.performItemClick(null, 3, 3);
        until("card list", () -> ShadowDialog.getLatestDialog() instanceof CardListDialog);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.fuiou_card_list)).performItemClick(null, 0, 0);
        GetSmsActivity sms = next(cashier, GetSmsActivity.class);
        sms.onBackPressed();
        // Leaving the SMS page asks for confirmation; the positive button confirms and the page
        // finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(sms.isFinishing());
        // 银行卡快捷支付, then 立即支付: a new card is asked for
        cashier.payModeAdapter.getView(0, null, list).performClick();
        // The card chosen on the closed page is not carried over to this mode.
        cashier.payButton.performClick();
        next(cashier, AddBankActivity.class);
    }

    @Test
    public void pickedBankRefusesOtherCardsThenPaysWithANewCard() throws Exception {
        bindCard("6225880000005678", "13800000001");
        PayBankActivity cashier = cashier();
        cashier.payModel.bankType = "1"; // the merchant takes debit cards only
        ListView list = cashier.findViewById(R.id.fuiou_pay_mode_list);
        list.performItemClick(null, 3, 3);
        until("card list", () -> ShadowDialog.getLatestDialog() instanceof CardListDialog);
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.fuiou_card_list);
        cards.performItemClick(null, 1, 1); // 选择其他银行
        PickBankActivity pick = next(cashier, PickBankActivity.class);
        // The bank row is found by its code, so the index does not depend on the list order.
        int cmb = pick.codes.indexOf("080308");
        ((ListView) pick.findViewById(R.id.fuiou_bank_list)).performItemClick(null, cmb, cmb);

        AddBankActivity add = next(pick, AddBankActivity.class);
        assertEquals("招商银行", add.bankNameText.getText().toString());
        // This number is refused for the picked bank: it is toasted as incorrect and the field is
        // cleared.
        typeCard(add, "6222020000001111");
        toast("卡号不正确,请重新输入");
        assertEquals("", add.cardNoEdit.getText().toString());
        // bankType 1 allows debit cards only, so this card is refused with the credit-card toast.
        typeCard(add, "4392250000001111");
        toast("不支持信用卡");
        // a card already bound to the user fills in the holder
        typeCard(add, "6225880000005678");
        // The holder's name and ID number come from an asynchronous bind query for an already
        // bound card, so the test waits for them.
        until("bind query", () -> add.userNameEdit.getText().toString().equals("张三"));
        assertEquals("110101199001011234", add.certNoEdit.getText().toString());
        assertEquals(View.VISIBLE, add.cmbNotice.getVisibility());

        // the bank's agreement opens as a PDF
        click(add, R.id.fuiou_agree_link);
        AgreePickActivity agree = next(add, AgreePickActivity.class);
        TextView bankAgreement = agree.findViewById(R.id.fuiou_agree_bank);
        assertEquals("《招商银行快捷支付业务线上服务协议》", bankAgreement.getText().toString());
        bankAgreement.performClick();
        PDFFileLookActivity pdf = next(agree, PDFFileLookActivity.class);
        // The PDF page receives the agreement file name as the fileName extra.
        assertEquals("cmb_agreement.pdf", pdf.getIntent().getStringExtra("fileName"));

        add.mobileEdit.setText("13800000001");
        add.smsButton.performClick();
        toast("请先阅读协议并同意");
        add.agreeCheck.performClick();
        add.smsButton.performClick();
        until("sms sent", () -> !add.smsNotSent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("59秒", add.smsButton.getText().toString());
        // Once a code is sent, the card number can no longer be edited.
        assertFalse(add.cardNoEdit.isEnabled());
        add.smsCodeEdit.setText(gateway.inbox.get("13800000001"));
        click(add, R.id.fuiou_pay_btn);
        until("paid", () -> status().endsWith("8000 支付成功"));
    }

    @Test
    public void newCardSignsAndPaysOnTheBankPage() throws Exception {
        PayBankActivity cashier = cashier();
        cashier.payButton.performClick(); // QuickPay is chosen first
        AddBankActivity add = next(cashier, AddBankActivity.class);
        typeCard(add, "6222020000002222");
        until("card lookup", () -> add.bankNameText.getText().toString().equals("中国工商银行"));
        add.userNameEdit.setText("王五");
        add.certNoEdit.setText("110101199001019999");
        add.mobileEdit.setText("13700000000");
        // The quick-order reply starts the bank page with a url and an epccGwMsg extra.
        click(add, R.id.fuiou_quick_order);
        // peekNextStartedActivity looks without removing, so next can still take the same start
        // below.
        until("bank page", () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent page = shadowOf(add).peekNextStartedActivity();
        assertFalse(page.getStringExtra("epccGwMsg").isEmpty());
        QuickPayWebActivity web = next(add, QuickPayWebActivity.class);
        // the user pays on the page, which sends the app back to itself
        HttpURLConnection tap = (HttpURLConnection) new URL(page.getStringExtra("url") + "&result=pay").openConnection();
        // Opening url with result=pay plays the user paying on the page. Redirects are not
        // followed, so the gateway's 302 and its Location header can be read.
        tap.setInstanceFollowRedirects(false);
        assertEquals(302, tap.getResponseCode());
        String back = tap.getHeaderField("Location");
        // The web view client takes over the return address and returns true, and the app then
        // reports the payment on the status line.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, back));
        until("paid", () -> status().contains("支付成功"));
    }

    @Test
    public void directQuickPayGroupsTheCardBindsAndShowsTheResult() throws Exception {
        FUPayParamModel model = new FUPayParamModel();
        model.mchntCd = "M100";
        model.orderId = "O1";
        model.orderDate = "20261217";
        // The order token created in setUp is read back from the properties.
        model.order_token = AppConfig.properties.getProperty("order.token");
        FUPayManager.getInstance().startPayType(main, FUPayType.QUICK_PAY, model, main, true);
        AddBankCardActivity add = next(main, AddBankCardActivity.class);
        // Next stays disabled until digits are entered.
        assertFalse(add.nextButton.isEnabled());
        // Digits are appended one at a time so the formatter runs on each keystroke, grouping by
        // four: 9 digits give 6222 0200 0.
        for (char digit : "622202000".toCharArray()) {
            add.cardNumberEdit.append(String.valueOf(digit));
        }
        assertEquals("6222 0200 0", add.cardNumberEdit.getText().toString());
        // Nine digits are too few, so Next toasts for a correct card number.
        click(add, R.id.fuiou_next_btn);
        toast("请输入正确卡号");
        for (char digit : "0001111".toCharArray()) {
            add.cardNumberEdit.append(String.valueOf(digit));
        }
        // Sixteen digits make four full groups.
        assertEquals("6222 0200 0000 1111", add.cardNumberEdit.getText().toString());
        click(add, R.id.fuiou_next_btn);

        VerifyInfoActivity verify = next(add, VerifyInfoActivity.class);
        verify.smsButton.performClick();
        // Requesting a code checks the holder fields first, and the name is reported missing.
        toast("请输入持卡人姓名");
        verify.nameEdit.setText("李四");
        verify.certEdit.setText("110101199001015678");
        verify.phoneEdit.setText("13900000000");
        verify.smsButton.performClick();
        until("sms sent", () -> !verify.smsNotSent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // This page counts down from 180 seconds, so 100 ms in it shows 179.
        assertEquals("179秒", verify.smsButton.getText().toString());
        verify.smsCodeEdit.setText(gateway.inbox.get("13900000000"));
        click(verify, R.id.fuiou_pay_btn);
        // Paying needs the agreement ticked even with a code entered.
        toast("请先同意《支付服务协议》");
        verify.agreeCheck.performClick();
        click(verify, R.id.fuiou_pay_btn);

        PayResultActivity result = next(verify, PayResultActivity.class);
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.fuiou_result_title)).getText().toString());
        // Pressing done on the result page ends the flow, after which the status carries the
        // success code.
        click(result, R.id.fuiou_result_done);
        assertTrue(status(), status().endsWith("8000 支付成功"));
    }
}
