package com.fuiou.pay.sdk;

import com.fuiou.pay.http.model.AllInstalRateRes;

import java.io.Serializable;

/** The merchant's order (created with the gateway, which issued order_token) and the choices made in the cashier. */
public class FUPayParamModel implements Serializable {
    public String app_id;
    public String mchntCd;
    public String subMchntCd;
    public String orderDate;
    public String orderId;
    public String orderAmt;
    public String order_token;
    public String userId;
    public String goodsName;
    public String goodsDetail;
    public String feeType;
    public String orderTmStart;
    public String orderTmEnd;
    public String pageNotifyUrl;
    public String backNotifyUrl;
    public String appScheme;
    // 1 debit only, 2 credit only, 0 both
    public int supportBankCardType;
    // chosen in the cashier
    public String notifyUrl;
    public String payPath;
    public String developerId;
    public String bankCd;
    public String bankName;
    public String bankLogo;
    public String bankType;
    public String bankCard;
    public String bankPhone;
    public AllInstalRateRes.RateListBean installModel;
}
