/*
 * Turns a finished payment request into a typed result. The type number chosen by PayApiClient
 * decides which response class the JSON is parsed into. It also decides whether onStart shows a
 * loading dialog that onResult dismisses. On success with a non-empty body, data is parsed through
 * PayApiClient.fromJson with the shared Gson; on failure data is left untouched, except for type
 * 4, which always builds an AllPayRes. Every branch ends by passing the same result object to the
 * callback.
 */
package app.pay.net;

import pay.net.ApiResult;

import android.text.TextUtils;

import com.fuiou.pay.http.model.AllInstalSmsRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.http.model.AllPayRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.http.model.AllQuickOrderRes;
import com.fuiou.pay.utils.ActivityManager;

public final class PayRequestHandler extends com.bumptech.glide.RequestCallback {
    public final PayCallback callback;
    public final PayApiClient api;
    /**
     * Selects the branch in both onStart and onResult. PayApiClient uses 0 to 7, and anything
     * outside 0 to 6 falls to the default AllQuickBindRes parsing.
     */
    public final int type;

    public PayRequestHandler(final PayApiClient api, final PayCallback callback, int type) {
        this.type = type;
        this.api = api;
        this.callback = callback;
    }

    /**
     * super.onStart runs for every type. The dialog is shown only for types 0, 1, 3 and 4, the
     * same set whose onResult dismisses it. The two switches must keep that set in step, or a
     * dialog stays open or is dismissed without having been shown.
     */
    @Override
    public void onStart() {
        switch (type) {
            case 0: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            case 1: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            case 3: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            case 4: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            default:
                super.onStart();
                break;
        }
    }

    /**
     * Mutates result in place before forwarding it. data becomes the parsed object, or null for an
     * empty success body, and fromJson can also give null for malformed JSON.
     */
    @Override
    public final void onResult(ApiResult result) {
        switch (type) {
            case 0: {
                ActivityManager.getInstance().dismissDialog();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickOrderRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
            case 1: {
                ActivityManager.getInstance().dismissDialog();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickOrderRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
            // Type 2 dismisses nothing, matching onStart, and does not clear data on an empty
            // body, so data keeps any earlier value.
            case 2: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllInstalSmsRes.class);
                    }
                }
                callback.callBack(result);
            }
            break;
            case 3: {
                ActivityManager.getInstance().dismissDialog();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllOrderRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
            // Type 4 always hands the callback an AllPayRes, even on failure, so callers can read
            // the outcome from data.
            case 4: {
                ActivityManager.getInstance().dismissDialog();
                AllPayRes res = new AllPayRes();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        res = (AllPayRes) PayApiClient.fromJson(api, result.responseJson, AllPayRes.class);
                    }
                }
                // fromJson returns null on malformed JSON; replacing it keeps data non-null.
                if (res == null) {
                    res = new AllPayRes();
                }
                // The transport code and message overwrite any resp_code and resp_desc parsed from
                // the body. A failed call therefore yields a fresh AllPayRes holding only
                // result.code and result.message.
                res.resp_code = result.code;
                res.resp_desc = result.message;
                result.data = res;
                callback.callBack(result);
            }
            break;
            // Types 5 and 6 parse the same AllQuickBinRes; in this handler they differ only in
            // which request created them.
            case 5: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickBinRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
            case 6: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickBinRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
            // Reached by type 7 from requestCardBind.
            default: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickBindRes.class);
                    } else {
                        result.data = null;
                    }
                }
                callback.callBack(result);
            }
            break;
        }
    }

}
