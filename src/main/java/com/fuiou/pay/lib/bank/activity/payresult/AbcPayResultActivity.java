package com.fuiou.pay.lib.bank.activity.payresult;

import android.app.Activity;
import android.os.Bundle;

import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;

/** The ABC app comes back here (CallbackID) with its answer in "from_bankabc_param" (resp_code, resp_desc). */
public class AbcPayResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String param = getIntent().getStringExtra("from_bankabc_param");
        if (AbcPayUtil.getPayResultListener() != null) {
            AbcPayUtil.getPayResultListener().payReturn(param == null ? "" : param);
        }
        finish();
    }
}
