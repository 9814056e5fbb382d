/*
 * Passes each request result unchanged to a Dispatcher, with no parsing and no dialog, unlike the
 * type-switched handlers.
 */
package app.pay.net;

import pay.net.ApiResult;

import app.event.Dispatcher;

public final class DirectCallbackHandler extends com.bumptech.glide.RequestCallback {
    public final Dispatcher callback;

    public DirectCallbackHandler(Dispatcher callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(ApiResult result) {
        callback.callBack(result);
    }
}
