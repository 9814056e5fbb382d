package com.weltavex.cbg.weiqifuPay;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.pay.pay.payimpl.WeiQiFuPay;

/** WeiQiFu's page comes back here on the order's wqf_scheme URL, with resp_code and resp_desc in its query. */
public class WeiQiFuPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getDataString();
        if (WeiQiFuPay.resultListener != null) {
            WeiQiFuPay.resultListener.payReturn(url == null ? "" : url);
        }
        finish();
    }
}
