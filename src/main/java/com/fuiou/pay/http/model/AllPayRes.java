package com.fuiou.pay.http.model;

import java.io.Serializable;

/** The answer to a payment: resp_code "0000" paid; the bank-app fields for those that go on elsewhere. */
public class AllPayRes implements Serializable {
    public String resp_code;
    public String resp_desc;
    public String order_id;
    public String order_st;
    public String pay_url;
    public String pay_info;
}
