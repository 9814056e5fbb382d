package com.fuiou.pay.pay.payimpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fuiou.pay.lib.bank.activity.AddBankActivity;
import com.fuiou.pay.lib.bank.activity.GetSmsActivity;
import com.fuiou.pay.lib.quickpay.activity.AddBankCardActivity;
import com.fuiou.pay.pay.BaseFUPay;
import com.fuiou.pay.sdk.FUPayCallBack;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.sdk.FUPayParamModel;

import order.BankPayOrder;

/**
 * Card payment with an SMS code. A merchant starting it directly gets the two-step screens
 * (AddBankCardActivity); from the cashier a saved card goes to GetSmsActivity, a new one to
 * AddBankActivity. The screens report through FUPayManager's callback.
 */
public class QuickPay extends BaseFUPay {

    @Override
    public String bankCode() {
        return "QuickPay";
    }

    @Override
    public void pay(Activity activity, FUPayParamModel payModel, FUPayCallBack callBack) {
        BankPayOrder order = new BankPayOrder();
        order.paramModel = payModel;
        order.cardNo = payModel.bankCard;
        order.mobileNo = payModel.bankPhone;
        Intent intent;
        if (FUPayManager.getInstance().isShowFUResultView()) {
            intent = new Intent(activity, AddBankCardActivity.class).putExtra("quickPayRaramModel", order);
        } else if (!TextUtils.isEmpty(payModel.bankCard)) {
            intent = new Intent(activity, GetSmsActivity.class).putExtra("bankPayOrder", order);
        } else {
            intent = new Intent(activity, AddBankActivity.class).putExtra("bankPayOrder", order);
        }
        activity.startActivity(intent);
    }
}
