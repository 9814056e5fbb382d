package com.fuiou.pay.http.model;

import java.io.Serializable;
import java.util.List;

/** Instalment plans of a bank: number of instalments and fees. */
public class AllInstalRateRes implements Serializable {
    public List<RateListBean> rate_list;

    public static class RateListBean implements Serializable {
        public String instal_num;
        public String instal_amt;
        public String instal_fee;
    }
}
