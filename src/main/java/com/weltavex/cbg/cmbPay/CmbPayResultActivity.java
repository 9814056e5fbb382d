/*
 * Exposes the payment library's CmbPayResultActivity under this app's own package name.
 */
package com.weltavex.cbg.cmbPay;

public class CmbPayResultActivity extends com.fuiou.pay.lib.bank.activity.payresult.CmbPayResultActivity {

}
