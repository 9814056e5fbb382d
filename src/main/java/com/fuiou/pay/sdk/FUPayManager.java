/*
 * Singleton holding the current payment: the order model, the merchant callback, and whether the
 * SDK's own result screen ends the flow. startPay opens the cashier with the result screen turned
 * off. startPayType stores the same state and then either opens one of three dialog activities or
 * builds the matching BaseFUPay through create and calls its pay. Screens and pay types read this
 * state back through getInstance, so each start overwrites whatever an earlier payment left.
 */
package com.fuiou.pay.sdk;

import android.app.Activity;
import android.content.Intent;

import app.common.AppConfig;

import com.fuiou.pay.lib.bank.activity.AliAppletDialogActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.PayBankActivity;
import com.fuiou.pay.lib.bank.activity.WxMiniDialogActivity;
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
import com.fuiou.pay.utils.LogUtils;

/** Holds the payment in progress (order model, merchant callback) and starts a pay type. */
public final class FUPayManager {
    public static FUPayManager instance;
    public FUPayParamModel payModel;
    public FUPayCallBack fuPayCallBack;
    public boolean showFUResultView;
    public String wxAppId;

    public static synchronized FUPayManager getInstance() {
        if (instance == null) {
            instance = new FUPayManager();
        }
        return instance;
    }

    /** Opens the cashier for an order the merchant created with the gateway (order_token set). */
    public void startPay(Activity activity, FUPayParamModel model, FUPayCallBack callBack) {
        AppConfig.init(activity);
        payModel = model;
        fuPayCallBack = callBack;
        // False for the cashier. QuickPay checks this flag, so a cashier payment goes to
        // GetSmsActivity or AddBankActivity rather than AddBankCardActivity.
        showFUResultView = false;
        activity.startActivity(new Intent(activity, PayBankActivity.class));
    }

    /** Starts one pay type; showResultView: the SDK's result screen ends the flow (a merchant starting it directly). */
    public void startPayType(Activity activity, FUPayType type, FUPayParamModel model, FUPayCallBack callBack, boolean showResultView) {
        // AppConfig is initialised with the calling activity before any screen or pay type starts.
        AppConfig.init(activity);
        payModel = model;
        showFUResultView = showResultView;
        fuPayCallBack = callBack;
        LogUtils.i("startPayType " + type);
        // ALI_PAY, ALI_APPLET_PAY and WX_MINI_PAY only open a dialog activity and never reach
        // create. Every other type is built by create and pays at once with the given model and
        // callback.
        switch (type) {
            case ALI_PAY:
                activity.startActivity(new Intent(activity, AliPayDialogActivity.class));
                return;
            case ALI_APPLET_PAY:
                activity.startActivity(new Intent(activity, AliAppletDialogActivity.class));
                return;
            case WX_MINI_PAY:
                activity.startActivity(new Intent(activity, WxMiniDialogActivity.class));
                return;
            default:
                create(type).pay(activity, model, callBack);
        }
    }

    public static BaseFUPay create(FUPayType type) {
        switch (type) {
            case INSTALL_PAY: return new InstallPay();
            case WX_PAY: return new WxPay();
            case WEIQIFU_PAY: return new WeiQiFuPay();
            case ABC_PAY: return new AbcBank();
            case BOC_PAY: return new BocBank();
            case CCB_PAY: return new CcbBank();
            case CMB_PAY: return new CmbBank();
            case ICBC_PAY: return new IcbcBank();
            // QUICK_PAY and any unlisted value, such as WX_MINI_PAY passed here directly, yield
            // QuickPay.
            default: return new QuickPay();
        }
    }

    public FUPayParamModel getPayModel() {
        return payModel;
    }

    public FUPayCallBack getFUPayCallBack() {
        return fuPayCallBack;
    }

    public void setFUPayCallBack(FUPayCallBack callBack) {
        fuPayCallBack = callBack;
    }

    public boolean isShowFUResultView() {
        return showFUResultView;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public void setWxAppId(String appId) {
        wxAppId = appId;
    }
}
