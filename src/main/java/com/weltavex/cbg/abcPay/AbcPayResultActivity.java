/*
 * Exposes the payment library's AbcPayResultActivity under this app's own package name.
 */
package com.weltavex.cbg.abcPay;

public class AbcPayResultActivity extends com.fuiou.pay.lib.bank.activity.payresult.AbcPayResultActivity {

}
