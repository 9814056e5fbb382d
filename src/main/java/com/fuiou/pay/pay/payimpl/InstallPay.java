package com.fuiou.pay.pay.payimpl;

import android.app.Activity;
import android.content.Intent;

import install.InstallOrder;

import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;
import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayParamModel;

/**
 * Credit card instalments. With a plan already chosen in the cashier the bank list opens,
 * otherwise the plans are listed first.
 */
public class InstallPay extends BaseFUPay {

    /** A new instalment order for the cashier's choices. */
    public static InstallOrder newOrder(FUPayParamModel model) {
        InstallOrder order = new InstallOrder();
        order.payModel = model;
        order.installModel = model.installModel;
        order.bankCode = model.bankCd;
        order.bankName = model.bankName;
        order.cardNo = model.bankCard;
        order.mobileNo = model.bankPhone;
        return order;
    }

    @Override
    public String bankCode() {
        return "InstalPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        Class<?> screen = payModel.installModel != null ? InstallBankListActivity.class : InstallRateActivity.class;
        activity.startActivity(new Intent(activity, screen).putExtra("installPayRaramModel", newOrder(payModel)));
    }
}
