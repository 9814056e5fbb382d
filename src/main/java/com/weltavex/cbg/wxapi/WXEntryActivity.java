/*
 * Exposes the payment library's WXPayEntryActivity under the name WXEntryActivity in wxapi.
 */
package com.weltavex.cbg.wxapi;

public class WXEntryActivity extends com.fuiou.pay.lib.bank.activity.payresult.WXPayEntryActivity {
}
