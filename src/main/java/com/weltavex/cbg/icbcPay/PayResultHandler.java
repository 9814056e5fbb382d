/*
 * Makes the payment library's IcbcPayResultActivity available in this package as PayResultHandler.
 */
package com.weltavex.cbg.icbcPay;

import com.fuiou.pay.lib.bank.activity.payresult.IcbcPayResultActivity;

public class PayResultHandler extends IcbcPayResultActivity {

}
