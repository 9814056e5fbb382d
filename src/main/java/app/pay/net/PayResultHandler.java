/*
 * Parses request results by type number like PayRequestHandler, but hands each type to a different
 * callback interface by casting the stored PayCallback. The type decides both the response class
 * passed to PayApiClient.fromJson and the interface the callback is cast to. Types 1, 4 and 5 show
 * a loading dialog in onStart and dismiss it in onResult. On failure, data is left untouched for
 * every type.
 */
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
    /**
     * The callback given must implement the interface its type casts to in onResult, or that call
     * throws ClassCastException.
     */
    public final int type;

    public PayResultHandler(final PayApiClient api, final PayCallback callback, int type) {
        this.type = type;
        this.api = api;
        this.callback = callback;
    }

    /**
     * Only types 1, 4 and 5 show the dialog, matching the onResult branches that dismiss it.
     */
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

    /**
     * No type here always builds data. For types 2, 3 and the default, an empty success body also
     * leaves data unchanged, while the other types set it to null.
     */
    @Override
    public final void onResult(ApiResult result) {
        switch (type) {
            // Type 0 parses AllQuickBindRes and reports to an InstallAddBankCallback.
            case 0: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQuickBindRes.class);
                    } else {
                        result.data = null;
                    }
                }
                ((InstallAddBankCallback) callback).callBack(result);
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
                ((PayResultCallback) callback).callBack(result);
            }
            break;
            // Types 2 and 3 both report through a Dispatcher, parsing AllInstalListRes and
            // AllInstalRateRes respectively.
            case 2: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllInstalListRes.class);
                    }
                }
                ((Dispatcher) callback).callBack(result);
            }
            break;
            case 3: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllInstalRateRes.class);
                    }
                }
                ((Dispatcher) callback).callBack(result);
            }
            break;
            // Types 4 and 5 run identical code: dismiss the dialog, parse AllOrderRes and call a
            // CardListCallback.
            case 4: {
                ActivityManager.getInstance().dismissDialog();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllOrderRes.class);
                    } else {
                        result.data = null;
                    }
                }
                ((CardListCallback) callback).callBack(result);
            }
            break;
            case 5: {
                ActivityManager.getInstance().dismissDialog();
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllOrderRes.class);
                    } else {
                        result.data = null;
                    }
                }
                ((CardListCallback) callback).callBack(result);
            }
            break;
            // Any type other than 0 to 5 parses AllQueryRes and needs a QueryCallback.
            default: {
                if (result.success) {
                    if (!TextUtils.isEmpty(result.responseJson)) {
                        result.data = PayApiClient.fromJson(api, result.responseJson, AllQueryRes.class);
                    }
                }
                ((QueryCallback) callback).callBack(result);
            }
            break;
        }

    }
}
