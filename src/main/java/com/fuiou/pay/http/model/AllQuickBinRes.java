package com.fuiou.pay.http.model;

import java.io.Serializable;

/** A card number's bank and card type, from its BIN. */
public class AllQuickBinRes implements Serializable {
    public String ins_cd;
    public String card_nm;
    // 01 debit, 02 credit
    public String card_type;

    public boolean isCreditCard() {
        return "02".equals(card_type);
    }
}
