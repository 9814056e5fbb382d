package com.fuiou.pay.http.model;

import com.fuiou.pay.lib.bank.adapter.BankModel;

import java.io.Serializable;
import java.util.List;

/** Order details: the pay modes the cashier offers, the user's saved cards and the seconds left to pay. */
public class AllOrderRes implements Serializable {
    public String order_id;
    public String order_st;
    public long remain_time;
    public List<PaymodeListBean> paymode_list;
    public List<BankModel> card_list;

    public static class PaymodeListBean implements Serializable {
        public String paymodeCd;
        public String paymodeName;
        public String notifyUrl;
        public String payPath;
        public String developerId;
        // the card last used with this mode (card_no empty when none)
        public BankModel bankInfo;
        // instalment plans under an InstalPay row
        public List<AllInstalRateRes.RateListBean> rate_list;
    }
}
