/*
 * Receives each finished request's result, with data filled by its handler.
 */
package app.pay.net;

import pay.net.ApiResult;

public interface PayCallback {
    void callBack(ApiResult responseBody);
}
