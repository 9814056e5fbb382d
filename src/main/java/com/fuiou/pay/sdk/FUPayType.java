/*
 * Pay types for startPayType; create builds QuickPay for any unmatched value.
 */
package com.fuiou.pay.sdk;

public enum FUPayType {
    QUICK_PAY,
    INSTALL_PAY,
    WX_PAY,
    WX_MINI_PAY,
    ALI_PAY,
    ALI_APPLET_PAY,
    WEIQIFU_PAY,
    ABC_PAY,
    BOC_PAY,
    CCB_PAY,
    CMB_PAY,
    ICBC_PAY
}
