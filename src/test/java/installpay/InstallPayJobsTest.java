/*
 * Drives the instalment payment screens end to end under Robolectric. Each test starts the
 * instalment pay type from a plain cashier activity, follows whichever screen opens, and pays
 * against a local gateway started fresh for that test. setUp resets shared app state, starts the
 * gateway and creates a 12000 order for user u1. tearDown finishes the opened screens, stops the
 * gateway and resets again. The pay callback appends one "success msg code" string to results,
 * which tests poll with until; SMS codes are read back from the gateway's inbox, and countdowns
 * advance through tick.
 */
package installpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.next;
import static testsupport.Await.toast;
import static testsupport.Await.until;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.activity.InstallAddBankActivity;
import com.fuiou.pay.lib.bank.activity.InstallGetSmsActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.lib.quickpay.activity.PDFFileLookActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.sdk.FUPayType;
import com.fuiou.pay.utils.ActivityManager;

import gateway.GatewayServer;
import testsupport.AppState;
import testsupport.TestGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The instalment screens driven from InstallPay (as the cashier starts it) against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class InstallPayJobsTest {
    static final String CCB_CREDIT = "4367420012345678", CCB_DEBIT = "6217000012345678", ICBC_CREDIT = "4270200012345678";
    static final String MOBILE = "13800138000";
    GatewayServer gateway;
    FUPayParamModel model;
    Activity cashier;
    /**
     * Filled by the pay callback and empty until a flow ends, so an empty list also proves that no
     * result was reported.
     */
    final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        gateway = TestGateway.start();
        model = TestGateway.order(gateway, "12000", "book", "u1");
        cashier = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        ActivityManager.getInstance().finishFUActivity();
        gateway.stop();
        AppState.reset();
    }

    /** Starts instalment pay as the cashier does and opens the screen it asks for. */
    <T extends Activity> T start(AllInstalRateRes.RateListBean plan, Class<T> screen) throws InterruptedException {
        // The plan decides the first screen: null opens the rate list, while a preset plan goes
        // straight to the bank list, as the tests below show.
        model.installModel = plan;
        FUPayManager.getInstance().startPayType(cashier, FUPayType.INSTALL_PAY, model,
                (success, msg, code) -> results.add(success + " " + msg + " " + code), false);
        // Waits for the requested screen to be started from the cashier and returns that activity
        // instance.
        return next(cashier, screen);
    }

    /**
     * Advances the paused main looper's clock by ms, running every task due in that span; the SMS
     * countdown checks rely on it.
     */
    static void tick(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void loseFocus(EditText edit) {
        // Calls the focus listener directly, because the card checks on these screens run when the
        // field loses focus and the test moves no real focus.
        edit.getOnFocusChangeListener().onFocusChange(edit, false);
    }

    /**
     * A plan carrying only its period count, which is all the bank list needs to look up banks by
     * period.
     */
    static AllInstalRateRes.RateListBean plan(String num) {
        AllInstalRateRes.RateListBean plan = new AllInstalRateRes.RateListBean();
        plan.instal_num = num;
        return plan;
    }

    /**
     * Registers cardNo as bound for this merchant and user with MOBILE, so a later bind lookup
     * finds the holder's details.
     */
    void bind(String cardNo) {
        TestGateway.bind(gateway, model.mchntCd, model.userId, cardNo, MOBILE, "0801050000");
    }

    String orderState() {
        // Orders are keyed "merchant|order"; after a successful payment the state reads "1".
        return gateway.orders.get(model.mchntCd + "|" + model.orderId).state;
    }

    @Test
    public void ratePathChecksTheCardThenPaysOnTheVerifyScreen() throws Exception {
        InstallRateActivity rates = start(null, InstallRateActivity.class);
        // Four plans arrive asynchronously. The title of row 1 checks out as 6 × 20.72 = 124.32,
        // which is the 120.00 principal plus the 4.32 fee.
        until("rate plans", () -> rates.rateListAdapter.getCount() == 4);
        // ¥120.00 in 6: the gateway's fen shown in yuan
        assertEquals("6期 每期¥20.72 手续费¥4.32", ((TextView) rates.rateListAdapter.getView(1, null, rates.rateListView)
                .findViewById(R.id.fuiou_item_title)).getText().toString());
        // Next stays disabled until a plan row is picked.
        assertFalse(rates.nextButton.isEnabled());
        rates.rateListView.performItemClick(null, 1, 1);
        assertTrue(rates.nextButton.isEnabled());
        rates.nextButton.performClick();

        InstallAddBankCardActivity card = next(rates, InstallAddBankCardActivity.class);
        assertEquals("6", card.payParamModel.installModel.instal_num);
        // A 15-digit number is refused as malformed before any debit check is made.
        card.cardNumberEdit.setText("621700001234567");
        card.nextButton.performClick();
        toast("请输入正确卡号");
        card.cardNumberEdit.setText(CCB_DEBIT);
        // The field reformats the input into groups of four digits.
        assertEquals("6217 0000 1234 5678", card.cardNumberEdit.getText().toString());
        card.nextButton.performClick();
        // A well-formed debit card is still refused, because this path accepts credit cards only.
        toast("不能使用借记卡");
        card.cardNumberEdit.setText(CCB_CREDIT);
        card.nextButton.performClick();

        InstallVerifyInfoActivity verify = next(card, InstallVerifyInfoActivity.class);
        // The verify screen receives the card number without the spaces shown in the field.
        assertEquals(CCB_CREDIT, verify.installOrder.cardNo);
        // The SMS button checks the form first, so an empty holder name stops it before any
        // request is sent.
        verify.getSmsButton.performClick();
        toast("请输入持卡人姓名");
        verify.nameEdit.setText("张三");
        verify.certNoEdit.setText("110101199001011234");
        verify.phoneEdit.setText(MOBILE);
        // Pay is refused until a code has been requested, even when the form is filled.
        verify.findViewById(R.id.fuiou_install_pay).performClick();
        toast("请点击获取验证码");
        verify.getSmsButton.performClick();
        // smsNotRequested turns false once the request succeeds; the button then counts down in
        // seconds and stays disabled.
        until("sms sent", () -> !verify.smsNotRequested);
        tick(100);
        assertEquals("59秒", verify.getSmsButton.getText().toString());
        assertFalse(verify.getSmsButton.isEnabled());

        verify.findViewById(R.id.fuiou_install_pay).performClick();
        // The agreement tick is the last gate before payment.
        toast("请先同意《支付服务协议》");
        verify.agreementCheckImage.performClick();
        assertTrue(verify.agreementChecked);
        assertEquals(R.drawable.fuiou_agreement_check, shadowOf(verify.agreementCheckImage.getDrawable()).getCreatedFromResId());
        // The agreement link opens a PDF viewer and passes it the agreement file name as an extra.
        verify.findViewById(R.id.fuiou_install_agreement).performClick();
        assertEquals("fy_install_agreement.pdf", next(verify, PDFFileLookActivity.class).getIntent().getStringExtra("fileName"));

        // The inbox keeps the last code sent to each mobile number.
        verify.smsCodeEdit.setText(gateway.inbox.get(MOBILE));
        verify.findViewById(R.id.fuiou_install_pay).performClick();
        until("result", () -> !results.isEmpty());
        // The callback reports success true, the success message and code 8000.
        assertEquals("true 支付成功 8000", results.get(0));
        assertEquals("1", orderState());
    }

    @Test
    public void bankListOpensCardEntryWhichRefusesOtherBanksAndDebitThenPays() throws Exception {
        // With a preset 6-period plan the bank list offers five banks; the picked row is kept as
        // selectedPosition.
        InstallBankListActivity banks = start(plan("6"), InstallBankListActivity.class);
        until("banks", () -> banks.bankListAdapter.getCount() == 5);
        banks.bankListView.performItemClick(null, 3, 3);
        assertEquals(3, banks.bankListAdapter.selectedPosition);
        banks.nextButton.performClick();

        InstallAddBankActivity add = next(banks, InstallAddBankActivity.class);
        // The card entry screen is tied to the bank picked at row 3, and it rejects cards from any
        // other bank.
        assertEquals("中国建设银行", add.bankNameText.getText().toString());
        add.cardNoEdit.setText(ICBC_CREDIT);
        loseFocus(add.cardNoEdit);
        toast("该卡号不属于中国建设银行,请重新输入");
        // Each refused number is cleared from the field.
        assertEquals("", add.cardNoEdit.getText().toString());
        add.cardNoEdit.setText(CCB_DEBIT);
        loseFocus(add.cardNoEdit);
        toast("不支持借记卡");
        assertEquals("", add.cardNoEdit.getText().toString());

        // Binding the card first makes the lookup after focus loss return the holder's name and ID
        // number, which then prefill the form.
        bind(CCB_CREDIT);
        add.cardNoEdit.setText(CCB_CREDIT);
        loseFocus(add.cardNoEdit);
        until("bind query", () -> "张三".equals(add.nameEdit.getText().toString()));
        assertEquals("110101199001011234", add.certNoEdit.getText().toString());
        add.phoneEdit.setText(MOBILE);

        add.smsButton.performClick();
        // Sending an SMS needs the agreement ticked.
        toast("请先阅读协议并同意");
        add.agreeCheck.performClick();
        assertTrue(add.agreed);
        add.smsButton.performClick();
        until("sms sent", () -> !add.smsNotSent);
        tick(100);
        assertEquals("59秒", add.smsButton.getText().toString());
        // Once a code has been sent, the card field is locked.
        assertFalse(add.cardNoEdit.isEnabled());

        // a wrong code keeps the page and asks for a new one
        add.smsCodeEdit.setText("000000".equals(gateway.inbox.get(MOBILE)) ? "111111" : "000000");
        // The wrong code is refused: the code field clears, the SMS state resets so a new code
        // must be sent, and no result reaches the callback.
        add.findViewById(R.id.fuiou_install_pay).performClick();
        until("sms reset", () -> add.smsNotSent);
        assertEquals("", add.smsCodeEdit.getText().toString());
        assertTrue(results.isEmpty());
        // After one more second the SMS button can be used again.
        tick(1000);
        assertTrue(add.smsButton.isEnabled());

        add.smsButton.performClick();
        until("new sms", () -> !add.smsNotSent);
        add.smsCodeEdit.setText(gateway.inbox.get(MOBILE));
        add.findViewById(R.id.fuiou_install_pay).performClick();
        until("result", () -> !results.isEmpty());
        assertEquals("true 支付成功 8000", results.get(0));
    }

    @Test
    public void storedCardGoesToSmsScreenAndPays() throws Exception {
        // The card is bound before starting, and for the 3-period plan the list has four rows;
        // picking row 2 leads to the SMS screen instead of card entry.
        bind(CCB_CREDIT);
        InstallBankListActivity banks = start(plan("3"), InstallBankListActivity.class);
        until("banks", () -> banks.bankListAdapter.getCount() == 4);
        banks.bankListView.performItemClick(null, 2, 2);
        banks.nextButton.performClick();

        InstallGetSmsActivity sms = next(banks, InstallGetSmsActivity.class);
        // The SMS screen takes the card and mobile number from the stored binding, so there is no
        // form to fill.
        assertEquals(CCB_CREDIT, sms.order.cardNo);
        assertEquals(MOBILE, sms.order.mobileNo);
        View pay = sms.findViewById(R.id.fuiou_install_pay);
        // Pay is refused before any code has been requested.
        pay.performClick();
        toast("请点击获取验证码");
        sms.smsButton.performClick();
        toast("请先阅读协议并同意");
        sms.agreeCheck.performClick();
        assertTrue(sms.agreed);
        sms.smsButton.performClick();
        until("sms sent", () -> !sms.smsNotSent);
        tick(100);
        assertEquals("59秒", sms.smsButton.getText().toString());
        pay.performClick();
        // Even after sending, pay still needs a code typed in.
        toast("请输入验证码");
        sms.smsCodeEdit.setText(gateway.inbox.get(MOBILE));
        pay.performClick();
        until("result", () -> !results.isEmpty());
        assertEquals("true 支付成功 8000", results.get(0));
        assertEquals("1", orderState());
    }

    @Test
    public void planNoBankOffersFailsTheFlow() throws Exception {
        // For an 18-period plan the bank list opens but the flow ends, reporting failure with the
        // unknown-error message and code 3.
        start(plan("18"), InstallBankListActivity.class);
        until("result", () -> !results.isEmpty());
        assertEquals("false 未知错误 3", results.get(0));
    }
}
