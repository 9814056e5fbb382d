/*
 * Exposes the payment library's WXPayEntryActivity under this app's own wxapi package.
 */
package com.weltavex.cbg.wxapi;

public class WXPayEntryActivity extends com.fuiou.pay.lib.bank.activity.payresult.WXPayEntryActivity {

}
