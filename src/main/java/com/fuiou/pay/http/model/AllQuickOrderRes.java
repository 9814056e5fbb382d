package com.fuiou.pay.http.model;

import java.io.Serializable;

/** An SMS code was sent for the order, or (page_url) the bank signs the card on its own page. */
public class AllQuickOrderRes implements Serializable {
    public String order_id;
    public String mobile_no;
    public String page_url;
    public PageMap page_map;

    public static class PageMap implements Serializable {
        public String epccGwMsg;
    }
}
