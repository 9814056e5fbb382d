/*
 * Maps a pay-mode code to a FUPayType, first by exact name and then by the bank-code prefix that
 * BankUtils takes from it, falling back to QUICK_PAY.
 */
package com.fuiou.pay.utils;

import app.bank.BankUtils;

import com.fuiou.pay.sdk.FUPayType;

/** The pay type of a cashier pay-mode code, or of a bank's ins_cd (banks with their own app pay there, others by card). */
public final class AllPayHelp {
    public static FUPayType getFUpayType(String code) {
        if (code == null) {
            // A missing code pays by card.
            return FUPayType.QUICK_PAY;
        }
        // Names are case-sensitive, so "wxpay" matches no case here.
        switch (code) {
            case "InstalPay": return FUPayType.INSTALL_PAY;
            case "WxPay": return FUPayType.WX_PAY;
            case "WxMiniPay": return FUPayType.WX_MINI_PAY;
            case "AliPay": return FUPayType.ALI_PAY;
            case "AliAppletPay": return FUPayType.ALI_APPLET_PAY;
            case "WeiQiFuPay": return FUPayType.WEIQIFU_PAY;
            case "AbcPay": return FUPayType.ABC_PAY;
            case "BocPay": return FUPayType.BOC_PAY;
            case "CcbPay": return FUPayType.CCB_PAY;
            case "CmbPay": return FUPayType.CMB_PAY;
            case "IcbcPay": return FUPayType.ICBC_PAY;
            default: break;
        }
        // Reached only for codes that match no name. For example, a code whose prefix is "080105"
        // gives CCB_PAY, and any other prefix gives QUICK_PAY.
        switch (BankUtils.getBankCodePrefix(code)) {
            case "080103": return FUPayType.ABC_PAY;
            case "080104": return FUPayType.BOC_PAY;
            case "080105": return FUPayType.CCB_PAY;
            case "080308": return FUPayType.CMB_PAY;
            case "080102": return FUPayType.ICBC_PAY;
            default: return FUPayType.QUICK_PAY;
        }
    }
}
