/*
 * Builds and sends the payment network requests: SMS code, card checks, card binding, instalment,
 * order creation and bank payment. Every request method puts merchant code, order date and order
 * id from a parameter model into a RequestParams body, adds its own fields and a version string,
 * then hands it to RequestSender with a PayRequestHandler. That handler's type number decides
 * which response class is parsed and whether a loading dialog accompanies the call. Most methods
 * encrypt through encryptBody with merchant code and order id; requestPayOrder instead
 * DES-encrypts the serialized body into a "message" param. The Gson used for parsing lives on the
 * singleton.
 */
package app.pay.net;

import pay.net.RequestParams;

import install.InstallOrder;
import order.BankPayOrder;
import app.common.AppConfig;

import android.text.TextUtils;

import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.pay.payimpl.InstallPay;
import com.fuiou.pay.pay.payimpl.QuickPay;
import com.fuiou.pay.pay.payimpl.WeiQiFuPay;
import com.fuiou.pay.pay.payimpl.WxPay;
import com.fuiou.pay.pay.payimpl.abc.AbcBank;
import com.fuiou.pay.pay.payimpl.boc.BocBank;
import com.fuiou.pay.pay.payimpl.ccb.CcbBank;
import com.fuiou.pay.pay.payimpl.cmb.CmbBank;
import com.fuiou.pay.pay.payimpl.icbc.IcbcBank;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;
import com.fuiou.pay.utils.DesUtils;
import com.fuiou.pay.utils.LogUtils;
import com.google.crypto.tink.shaded.protobuf.RequestSender;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayApiClient {
    public static PayApiClient instance;
    /**
     * Set only by getInstance; a client made with the constructor has a null gson, and fromJson
     * would then throw a NullPointerException.
     */
    public Gson gson;

    /**
     * Synchronized, so concurrent first calls create one client, and gson is assigned under the
     * same lock before any caller gets the instance.
     */
    public static synchronized PayApiClient getInstance() {
        if (instance == null) {
            instance = new PayApiClient();
            instance.gson = new Gson();
        }
        return instance;
    }

    /**
     * Used by the response handlers: a JsonSyntaxException is printed and turned into null, so a
     * successful result can still carry null data.
     */
    public static Object fromJson(PayApiClient client, String json, Class c) {
        try {
            return client.gson.fromJson(json, c);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends cert_type "0" and a fixed version "2.0.0" as request kind 16. Handler type 1 shows a
     * dialog and parses AllQuickOrderRes. With no parameter model it returns at once: nothing is
     * sent and the callback is never called.
     */
    public final void requestSmsCode(final BankPayOrder bankPayOrder, PayCallback callback) {
        FUPayParamModel payModel = bankPayOrder.paramModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(bankPayOrder.cardNo, "card_no");
        baseParams.putBody(bankPayOrder.mobileNo, "mobile_no");
        baseParams.putBody(bankPayOrder.userName, "user_name");
        baseParams.putBody("0", "cert_type");
        baseParams.putBody(bankPayOrder.certNo, "cert_no");
        baseParams.putBody("2.0.0", "ver");
        // Every body field is put before this call and none after it, so new fields belong above
        // it.
        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 16, baseParams, new PayRequestHandler(this, callback, 1));
    }

    /**
     * sdkVersionDES picks "2.0.0" when true and "1.0.0" when false. Request kind 8, handler type
     * 5: no dialog, parsed as AllQuickBinRes.
     */
    public final void requestBankCardCheck(final boolean sdkVersionDES, final BankPayOrder bankPayOrder, PayCallback callback) {
        FUPayParamModel payModel = bankPayOrder.paramModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(bankPayOrder.cardNo, "card_no");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");
        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 8, baseParams, new PayRequestHandler(this, callback, 5));
    }

    /**
     * Same fields and request kind as requestBankCardCheck, taken from an instalment order.
     * Handler type 6 parses the same AllQuickBinRes class.
     */
    public final void requestCardBindCheck(final boolean sdkVersionDES, final InstallOrder installOrder, PayCallback callback) {
        FUPayParamModel payModel = installOrder.payModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(installOrder.cardNo, "card_no");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");
        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 8, baseParams, new PayRequestHandler(this, callback, 6));
    }

    /**
     * Request kind 5, handler type 0, which shows a dialog and parses AllQuickOrderRes.
     */
    public final void requestQuickBind(final boolean sdkVersionDES, final boolean openRandomCert, final BankPayOrder bankPayOrder, PayCallback callback) {
        FUPayParamModel payModel = bankPayOrder.paramModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        // credit_cvndate comes from AppConfig, not from the order, and is sent only when
        // openRandomCert is true.
        if (openRandomCert) {
            baseParams.putBody(AppConfig.getCreditCvnDate(), "credit_cvndate");
        }
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(bankPayOrder.cardNo, "card_no");
        baseParams.putBody(bankPayOrder.mobileNo, "mobile_no");
        baseParams.putBody(bankPayOrder.userName, "user_name");
        baseParams.putBody("0", "cert_type");
        baseParams.putBody(bankPayOrder.certNo, "cert_no");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");
        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 5, baseParams, new PayRequestHandler(this, callback, 0));
    }


    /**
     * Request kind 6 with handler type 7, which reaches the handler's default branch:
     * AllQuickBindRes, no dialog.
     */
    public final void requestCardBind(final boolean sdkVersionDES, final BankPayOrder bankPayOrder, PayCallback callback) {
        FUPayParamModel payModel = bankPayOrder.paramModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(bankPayOrder.cardNo, "card_no");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");
        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 6, baseParams, new PayRequestHandler(this, callback, 7));
    }

    /**
     * The instalment count is read from installOrder.installModel. Request kind 11, handler type
     * 2: no dialog, parsed as AllInstalSmsRes, and an empty success body leaves result.data as it
     * was.
     */
    public final void requestInstalment(final boolean sdkVersionDES, final InstallOrder installOrder, PayCallback callback) {
        FUPayParamModel payModel = installOrder.payModel;
        if (payModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payModel.orderDate, "order_date");
        baseParams.putBody(payModel.orderId, "order_id");
        baseParams.putBody(installOrder.cardNo, "card_no");
        baseParams.putBody(installOrder.installModel.instal_num, "instal_num");
        baseParams.putBody(installOrder.userName, "user_name");
        baseParams.putBody("0", "cert_type");
        baseParams.putBody(installOrder.certNo, "cert_no");
        baseParams.putBody(installOrder.mobileNo, "mobile_no");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");

        baseParams.encryptBody(payModel.mchntCd, payModel.orderId);
        RequestSender.send(AppConfig.getContext(), 11, baseParams, new PayRequestHandler(this, callback, 2));
    }

    /**
     * Always sends version "2.0.0" and skips encryptBody: the body is serialized and encrypted
     * with the order token into "message". Request kind 1, handler type 3, with a dialog and
     * AllOrderRes parsing.
     */
    public final void requestPayOrder(FUPayParamModel payParamModel, PayCallback callback) {
        RequestParams baseParams = new RequestParams();
        // app_id is left out only for the literal "ALL_PACKAGE"; any other value, null included,
        // is passed to putBody.
        if (!"ALL_PACKAGE".equals(payParamModel.app_id)) {
            baseParams.putBody(payParamModel.app_id, "app_id");
        }
        baseParams.putBody(payParamModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payParamModel.orderDate, "order_date");
        baseParams.putBody(payParamModel.orderAmt, "order_amt");
        baseParams.putBody(payParamModel.orderId, "order_id");
        baseParams.putBody(payParamModel.pageNotifyUrl, "page_notify_url");
        baseParams.putBody(payParamModel.backNotifyUrl, "back_notify_url");
        baseParams.putBody(payParamModel.goodsName, "goods_name");
        baseParams.putBody(payParamModel.goodsDetail, "goods_detail");
        baseParams.putBody(payParamModel.feeType, "fee_type");
        baseParams.putBody(payParamModel.orderTmStart, "order_tm_start");
        baseParams.putBody(payParamModel.orderTmEnd, "order_tm_end");
        baseParams.putBody(payParamModel.subMchntCd, "sub_mchnt_cd");
        baseParams.putBody("2", "client_type");
        baseParams.putBody("02", "trx_trm_tp");
        baseParams.putBody("", "trx_trm_no");
        baseParams.putBody("", "trx_devc_inf");
        baseParams.putBody("2.0.0", "ver");
        baseParams.putBody(payParamModel.userId, "user_id");
        String mchntCd = payParamModel.mchntCd;
        String orderId = payParamModel.orderId;
        // If serializing throws, the exception is only printed and the request still goes out with
        // this empty string encrypted.
        String contentJson = "";
        try {
            contentJson = baseParams.body.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Prefers the pay model currently held by FUPayManager and falls back to the order_token
        // of the model passed in.
        String orderToken = FUPayManager.getInstance().getPayModel() != null ? FUPayManager.getInstance().getPayModel().order_token : payParamModel.order_token;
        LogUtils.i("contentJson=" + contentJson);
        // In the body these two were put unconditionally; as plain params they are added only when
        // non-empty.
        if (!TextUtils.isEmpty(mchntCd)) {
            baseParams.putParam("mchnt_cd", mchntCd);
        }
        if (!TextUtils.isEmpty(orderId)) {
            baseParams.putParam("order_id", orderId);
        }
        // the order token is the DES key for the request body
        baseParams.putParam("message", DesUtils.encryptDES(contentJson, orderToken));
        RequestSender.send(AppConfig.getContext(), 1, baseParams, new PayRequestHandler(this, callback, 3));
    }

    /**
     * order_pay_type comes from pay.bankCode(). Request kind 3, handler type 4, which shows a
     * dialog and always returns an AllPayRes.
     */
    public final void requestBankPay(final boolean sdkVersionDES, final BaseFUPay pay, FUPayParamModel payParamModel, BankPayOrder bankPayOrder, InstallOrder installOrder, PayCallback callback) {
        // Only payParamModel is checked; bankPayOrder or installOrder may be null, and then their
        // branch adds nothing.
        if (payParamModel == null) {
            return;
        }
        RequestParams baseParams = new RequestParams();
        baseParams.putBody(payParamModel.mchntCd, "mchnt_cd");
        baseParams.putBody(payParamModel.orderDate, "order_date");
        baseParams.putBody(payParamModel.orderId, "order_id");
        baseParams.putBody(payParamModel.subMchntCd, "sub_mchnt_cd");
        baseParams.putBody(pay.bankCode(), "order_pay_type");
        baseParams.putBody(sdkVersionDES ? "2.0.0" : "1.0.0", "ver");

        // At most one branch runs; a pay type matching none of them sends order_json as "{}".
        JSONObject orderJson = null;
        try {
            orderJson = new JSONObject();
            if (pay instanceof QuickPay) {
                if (bankPayOrder != null) {
                    orderJson.put("card_no", bankPayOrder.cardNo);
                    orderJson.put("mobile", bankPayOrder.mobileNo);
                    orderJson.put("sms_code", bankPayOrder.smsCode);
                }
            } else if (pay instanceof InstallPay) {
                if (installOrder != null) {
                    orderJson.put("card_no", installOrder.cardNo);
                    orderJson.put("mobile", installOrder.mobileNo);
                    orderJson.put("sms_code", installOrder.smsCode);
                }
            } else if (pay instanceof AbcBank
                    || pay instanceof CcbBank
                    || pay instanceof BocBank
                    || pay instanceof CmbBank
                    || pay instanceof IcbcBank
                    ) {
                // each bank comes back to its own result screen: the order's app_scheme with the pay type as its path
                orderJson.put("app_scheme", payParamModel.appScheme + "/" + pay.bankCode());
            } else if (pay instanceof WxPay) {
                // Without a non-empty app id from FUPayManager, a WxPay order sends an empty
                // order_json.
                if (!TextUtils.isEmpty(FUPayManager.getInstance().getWxAppId())) {
                    orderJson.put("appid", FUPayManager.getInstance().getWxAppId());
                }
            } else if (pay instanceof WeiQiFuPay) {
                orderJson.put("wqf_scheme", "weqifupay://" + payParamModel.mchntCd + "/01");
            }
        } catch (JSONException e) {
            // The exception is only printed; keys put before it are still sent.
            e.printStackTrace();
        }
        // order_json is put as a string value, so nested JSON text travels inside the body; for a
        // bank app with appScheme "myapp" and bankCode "X" it reads {"app_scheme":"myapp/X"}.
        baseParams.putBody(orderJson.toString(), "order_json");
        baseParams.encryptBody(payParamModel.mchntCd, payParamModel.orderId);
        RequestSender.send(AppConfig.getContext(), 3, baseParams, new PayRequestHandler(this, callback, 4));
    }
}
