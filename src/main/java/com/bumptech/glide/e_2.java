package com.bumptech.glide;

import action.PendingAction;

import com.fuiou.pay.utils.LogUtils;

import pay.net.ApiResult;

/** Request callback base: i() start step (run from the main thread via execute), j() parse step, k() delivery. */
public abstract class e_2 implements PendingAction {
    public long startTime;

    public void i() {
        startTime = System.currentTimeMillis();
    }

    public void j(ApiResult apiResult) {
        LogUtils.d(getClass().getSimpleName() + " parsed code=" + apiResult.code + " in " + (System.currentTimeMillis() - startTime) + " ms");
    }

    public abstract void k(ApiResult apiResult);

    @Override
    public final void execute() {
        i();
    }
}
