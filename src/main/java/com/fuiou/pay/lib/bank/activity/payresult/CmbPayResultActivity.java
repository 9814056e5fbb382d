package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.pay.pay.payimpl.cmb.CmbPayUtil;

/** The CMB app comes back here on the order's app_scheme URL, with resp_code and resp_desc in its query. */
public class CmbPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getDataString();
        if (CmbPayUtil.getPayResultListener() != null) {
            CmbPayUtil.getPayResultListener().payReturn(url == null ? "" : url);
        }
        finish();
    }
}
