package app.pay.net;

import app.bank.listener.CardListCallback;
import app.bank.listener.InstallAddBankCallback;
import app.bankcard.PayResultCallback;
import app.event.Dispatcher;
import query.QueryCallback;

import pay.net.ApiResult;

import android.text.TextUtils;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.http.model.AllQueryRes;
import com.fuiou.pay.http.model.AllQuickBindRes;
import com.fuiou.pay.http.model.AllQuickOrderRes;
import com.fuiou.pay.utils.ActivityManager;

public final class PayResultHandler extends com.bumptech.glide.RequestCallback {
    public final PayCallback callback;
    public final PayApiClient api;
    public final int type;

    public PayResultHandler(final PayApiClient api, final PayCallback callback, int type) {
        this.type = type;
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 1: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            case 4: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            case 5: {
                super.onStart();
                ActivityManager.getInstance().showDialog();
            }
            break;
            default: {
                super.onStart();
            }
            break;
        }
    }

    @Override
    public final void onResult(ApiResult resStr) {
        switch (type) {
            case 0: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQuickBindRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                ((InstallAddBankCallback) callback).callBack(resStr);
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
                ((PayResultCallback) callback).callBack(resStr);
            }
            break;
            case 2: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllInstalListRes.class);
                    }
                }
                ((Dispatcher) callback).callBack(resStr);
            }
            break;
            case 3: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllInstalRateRes.class);
                    }
                }
                ((Dispatcher) callback).callBack(resStr);
            }
            break;
            case 4: {
                ActivityManager.getInstance().dismissDialog();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllOrderRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                ((CardListCallback) callback).callBack(resStr);
            }
            break;
            case 5: {
                ActivityManager.getInstance().dismissDialog();
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllOrderRes.class);
                    } else {
                        resStr.data = null;
                    }
                }
                ((CardListCallback) callback).callBack(resStr);
            }
            break;
            default: {
                if (resStr.success) {
                    if (!TextUtils.isEmpty(resStr.responseJson)) {
                        String Str = resStr.responseJson;
                        resStr.data = PayApiClient.fromJson(api, Str, AllQueryRes.class);
                    }
                }
                ((QueryCallback) callback).callBack(resStr);
            }
            break;
        }

    }
}
