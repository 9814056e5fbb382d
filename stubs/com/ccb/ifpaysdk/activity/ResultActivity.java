// Stand-in for com.ccb.ifpaysdk.activity.ResultActivity (CCB pay SDK, not served by a registry): the screen the CCB app returns to.
package com.ccb.ifpaysdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.installui.ActivityHolder;
import app.task.DispatchTask;
import app.task.SharedState;

import ccbpay.QueryTimer;

/**
 * The CCB app or H5 page comes back (on the order's app_scheme) with SUCCESS=Y|N (ERRCODE, ERRMSG) in the data URI; the result goes to resultTimer.
 * Without a result the screen waits SharedState.shared's seconds for one, then fails (DispatchTask 25).
 */
public class ResultActivity extends Activity {
    public QueryTimer resultTimer = new QueryTimer(0, false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    public void handle(Intent intent) {
        Uri data = intent.getData();
        String success = data == null ? null : data.getQueryParameter("SUCCESS");
        if (success == null) {
            SharedState.shared.schedule(new DispatchTask(25, new ActivityHolder(this)));
            return;
        }
        SharedState.shared.cancel();
        resultTimer.sendResult("Y".equals(success) ? QueryTimer.buildResult("0", "\u652f\u4ed8\u6210\u529f")
                : QueryTimer.buildResult(data.getQueryParameter("ERRCODE"), data.getQueryParameter("ERRMSG")));
        finish();
    }

    @Override
    protected void onDestroy() {
        QueryTimer.MAIN.post(new DispatchTask(0, SharedState.shared));
        super.onDestroy();
    }
}
