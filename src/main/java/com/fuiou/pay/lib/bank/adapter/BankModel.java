package com.fuiou.pay.lib.bank.adapter;

import java.io.Serializable;

/**
 * A saved card or bank of the order (AllOrderRes.card_list). card_no may be "card_phone".
 */
public class BankModel implements Serializable {
    public String ins_cd;
    public String card_nm;
    public String card_logo;
    public String card_type;
    public String card_no;
}
