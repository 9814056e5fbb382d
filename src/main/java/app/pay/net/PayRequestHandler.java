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
    public final int type;

    public PayRequestHandler(final PayApiClient api, final PayCallback callback, int type) {
        this.type = type;
        this.api = api;
        this.callback = callback;
    }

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

    @Override
    public final void onResult(ApiResult resStr) {
        switch (type) {
            case 0: {
                ActivityManager.getInstance().dismissDialog();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickOrderRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
            case 1: {
                ActivityManager.getInstance().dismissDialog();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickOrderRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
            case 2: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllInstalSmsRes.class);
                    }
                }
                callback.callBack(resStr);
            }
            break;
            case 3: {
                ActivityManager.getInstance().dismissDialog();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllOrderRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
            case 4: {
                ActivityManager.getInstance().dismissDialog();
                AllPayRes res = new AllPayRes();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        res = (AllPayRes) PayApiClient.fromJson(api, Str, AllPayRes.class);
                    }
                }
                if (res == null) {
                    res = new AllPayRes();
                }
                res.resp_code = resStr.code;
                res.resp_desc = resStr.message;
                resStr.data = res;
                callback.callBack(resStr);
            }
            break;
            case 5: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickBinRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
            case 6: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickBinRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
            default: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickBindRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                callback.callBack(resStr);
            }
            break;
        }
    }

}
