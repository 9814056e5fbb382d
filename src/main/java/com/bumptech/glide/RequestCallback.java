package com.bumptech.glide;

import action.PendingAction;

import com.fuiou.pay.utils.LogUtils;

import pay.net.ApiResult;

/** Request callback base: onStart() (run from the main thread via execute), onParsed() after parsing, onResult() delivery. */
public abstract class RequestCallback implements PendingAction {
    public long startTime;

    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    public void onParsed(ApiResult apiResult) {
        LogUtils.d(getClass().getSimpleName() + " parsed code=" + apiResult.code + " in " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public abstract void onResult(ApiResult apiResult);

    @Override
    public final void execute() {
        onStart();
    }
}
