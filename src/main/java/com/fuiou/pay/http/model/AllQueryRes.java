package com.fuiou.pay.http.model;

import java.io.Serializable;

/** The state of an order: order_st "1" paid, "0" waiting, "2" failed. */
public class AllQueryRes implements Serializable {
    public String order_id;
    public String order_st;
    public String order_st_desc;
}
