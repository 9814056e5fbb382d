package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.pay.pay.payimpl.icbc.IcbcBank;

/** The ICBC app comes back here on the order's app_scheme URL, with resp_code and resp_desc in its query. */
public class IcbcPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getDataString();
        if (IcbcBank.resultListener != null) {
            IcbcBank.resultListener.payReturn(url == null ? "" : url);
        }
        finish();
    }
}
