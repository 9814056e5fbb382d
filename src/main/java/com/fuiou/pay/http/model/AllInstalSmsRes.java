package com.fuiou.pay.http.model;

import java.io.Serializable;

/** An SMS code was sent for an instalment payment. */
public class AllInstalSmsRes implements Serializable {
    public String order_id;
    public String mobile_no;
    public String remain_time;
}
