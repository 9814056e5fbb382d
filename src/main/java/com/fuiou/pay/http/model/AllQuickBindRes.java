package com.fuiou.pay.http.model;

import java.io.Serializable;

/** Whether a card is already bound ("1") and the holder it was bound with. */
public class AllQuickBindRes implements Serializable {
    public String card_st;
    public String user_name;
    public String cert_no;
    public String mobile_no;
}
