/*
 * A gateway answer holding bank_list, the instalment banks; an entry's card_no, when set, carries
 * a stored card number before any '_'.
 */
package com.fuiou.pay.http.model;

import java.io.Serializable;
import java.util.List;

/** Banks that take instalment payments. */
public class AllInstalListRes implements Serializable {
    public List<BankListBean> bank_list;

    public static class BankListBean implements Serializable {
        public String ins_cd;
        public String card_nm;
        public String card_no;
        public String card_logo;
    }
}
