package com.fuiou.pay.sdk;

/** The merchant's result callback: code "8000" success, "1" failed, "2" cancelled, "3" unknown (query it). */
public interface FUPayCallBack {
    void payResultCallBack(boolean success, String msg, String code);
}
