/*
 * Dispatcher is a single class standing in for many small callbacks, wrappers and adapters. Each
 * instance's kind, fixed by its constructor, selects a role, and target holds the object that role
 * works on. Payment query results, install-pay API results, whitelist and event HTTP callbacks,
 * content info builders, web view provider proxies, insets, menu callbacks, DNS and face verify
 * forwarding all cast target to their own type, so an instance should only receive the calls that
 * match its kind. A few methods (callBack, onFailure, onResponse, onQueryResult, toString) also
 * switch on kind to choose among several roles that share one interface method. Static fields hold
 * a GhostView class lookup that runs at most once.
 */
package app.event;

import adapter.RateListAdapter;
import app.bank.listener.PayResultRunnable;
import app.pay.net.PayCallback;
import app.task.ApiCallback;
import app.task.SharedState;
import app.logupload.CacheInterceptor;
import app.logupload.LogDispatcher;
import app.logupload.UploadLogRequest;
import app.logupload.WhitelistInterceptor;
import aegis.AegisConfig;
import aegis.Processor;
import ccbpay.PayTask;
import ccbpay.QueryTimer;
import faceverify.FaceVerifyClient;
import logging.Logcat;
import model.WhitelistResponse;
import pay.net.ApiResult;
import whitelist.WhitelistStateMachine;
import whitelist.WhitelistStatus;

import X.ContentInfoBuilderImpl;
import X.ContentInfoImpl;
import X.ContentInfoCompat;
import X.WindowInsetsImpl;
import X.OnApplyWindowInsetsListener;
import X.WindowInsetsCompat;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fuiou.pay.http.model.AllInstalListRes;
import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.http.model.AllQueryRes;
import com.fuiou.pay.http.model.AllQuickBinRes;
import com.fuiou.pay.lib.bank.activity.AliAppletDialogActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.BocWebViewActivity;
import com.fuiou.pay.lib.bank.activity.CmbWebViewActivity;
import com.fuiou.pay.lib.bank.activity.WxMiniDialogActivity;
import com.fuiou.pay.lib.installpay.activity.InstallAddBankCardActivity;
import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;
import com.fuiou.pay.lib.installpay.activity.InstallVerifyInfoActivity;
import com.fuiou.pay.sdk.FUPayManager;
import com.fuiou.pay.utils.ActivityManager;
import com.fuiou.pay.utils.FUPayResultUtil;
import com.fuiou.pay.utils.LogUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.chromium.support_lib_boundary.DropDataContentProviderBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONObject;

import p.SubMenuBuilder;
import p.MenuBuilder;

public class Dispatcher implements Callback, ApiCallback, webkit.compat.WebViewProviderFactory, PayTask, PayCallback, OnApplyWindowInsetsListener, K0.GhostView, Dns, facadeverify.FaceVerifyListener, ContentInfoBuilderImpl, ContentInfoImpl, p.MenuPresenterCallback {
    // Selects which of the merged roles this instance plays; target is cast accordingly
    public final int kind;
    /**
     * Set by the constructor; every method casts it to the type its role needs, so a call meant
     * for another kind throws ClassCastException when target is non-null and of another type.
     */
    public Object target;
    /**
     * Becomes true after the first attempt in loadGhostViewClass, found or not, so the
     * Class.forName lookup is never repeated.
     */
    public static boolean ghostViewLoaded;
    /**
     * The looked-up class, left null when the lookup threw ClassNotFoundException.
     */
    public static Class ghostViewClass;
    public static boolean ghostViewAddLoaded;
    public static Method ghostViewAddMethod;
    public static boolean ghostViewRemoveLoaded;
    public static Method ghostViewRemoveMethod;
    public static Dispatcher instance;

    /**
     * Kind 23: target is a ContentInfo.Builder created from the clip and source through the API 31
     * helper; setExtras, setLinkUri, setFlags and build then act on that builder.
     */
    public Dispatcher(ClipData clipData, int source) {
        this.kind = 23;
        this.target = Q.ContentInfoCompatApi31.createBuilder(clipData, source);
    }

    /**
     * Kind 27: target holds the content URI, description and link URI in an object chosen by
     * platform level.
     */
    public Dispatcher(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.kind = 27;
        // On API 25 and above the API 25 implementation is used; below that, the base
        // implementation.
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new Z.InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
        } else {
            this.target = new A.InputContentInfoCompatBaseImpl(contentUri, description, linkUri, 3);
        }
    }

    /**
     * Kind 24: wraps an existing platform ContentInfo, read back by getWrapped, getFlags, getClip,
     * getSource and toString.
     */
    public Dispatcher(ContentInfo contentInfo) {
        this.kind = 24;
        // Dereferences the argument so a null ContentInfo throws NullPointerException here instead
        // of being stored.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    private final void noopS(int i) {

    }

    private final void noopR(int i) {

    }

    private final void noopQ(int i) {

    }

    private final void noopT(int i) {

    }

    /**
     * Passes the supported feature names straight through from the factory in target; unlike the
     * three getters below, the result is not wrapped in a proxy.
     */
    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Handles an API result for four roles: kind 17 checks a card type, kind 18 shows a bank list,
     * kind 10 loads HTML into a web view, and every other kind fills a rate list. Failed results
     * show or report result.message in kinds 17, 18 and the rate role, while kind 10 ignores them.
     */
    @Override
    public void callBack(ApiResult result) {
        switch (this.kind) {
            case 17: {
                boolean success = result.success;
                InstallAddBankCardActivity activity = (InstallAddBankCardActivity) this.target;
                if (success) {
                    AllQuickBinRes binRes = (AllQuickBinRes) result.data;
                    if (binRes != null) {
                        // Only card_type "02" moves on: the verify-info screen starts with the
                        // activity's pay parameter model as its extra, and any other card type
                        // only shows a message and stays on this screen.
                        if ("02".equals(binRes.card_type)) {
                            Intent intent = new Intent(activity, InstallVerifyInfoActivity.class);
                            intent.putExtra("installPayRaramModel", activity.payParamModel);
                            activity.startActivity(intent);
                            return;
                        }
                        activity.showMessage("\u4e0d\u80fd\u4f7f\u7528\u501f\u8bb0\u5361");
                        return;
                    }
                    // A successful result with null data shows a string resource instead of
                    // navigating.
                    activity.showMessage(activity.getString(2131624176));
                    return;
                }
                activity.showMessage(result.message);
                return;
            }
            case 18: {
                 boolean success = result.success;
                 InstallBankListActivity activity = (InstallBankListActivity) this.target;
                 if (success) {
                     try {
                         LogUtils.i("status.obj:" + result.data);
                         Object data = result.data;
                         // The list is shown only when data is present and bank_list is non-null
                         // and non-empty; otherwise failure is reported with code "3" through the
                         // payment callback.
                         if (data != null && ((AllInstalListRes) data).bank_list != null
                                 && !((AllInstalListRes) data).bank_list.isEmpty()) {
                             InstallBankListActivity.showBankList(activity, result);
                         }
                         else {
                             FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), "\u672a\u77e5\u9519\u8bef", "3");
                         }
                         return;
                     }
                     catch (Exception e) {
                         e.printStackTrace();
                         FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), "\u89e3\u5bc6\u5f02\u5e38", "3");
                         return;
                     }
                 }
                 FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.message, "3");
                 return;
            }
            case 10: {
                // For kind 10 a failed result is dropped with no message or callback.
                if (!result.success) return;
                String html = result.body.toString();
                CmbWebViewActivity activity = (CmbWebViewActivity) this.target;
                // The string form of the result body is loaded as an HTML page whose MIME type
                // declares a UTF-8 charset.
                activity.webView.loadData(html, "text/html; charset=UTF-8", null);
                return;
            }
            default: break;
        }
        // Every kind not matched above falls through to here and treats target as the rate screen.
        boolean success = result.success;
        InstallRateActivity activity = (InstallRateActivity) this.target;
        if (success) {
            try {
                LogUtils.i("status.obj:" + result.data);
                Object data = result.data;
                // Null data or a null or empty rate_list counts as failure with code "3"; data of
                // another type fails the cast and goes to the catch below.
                if (data == null || ((AllInstalRateRes) data).rate_list == null || ((AllInstalRateRes) data).rate_list.isEmpty()) {
                    FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), "\u672a\u77e5\u9519\u8bef", "3");
                    return;
                }
                List<AllInstalRateRes.RateListBean> rateList = ((AllInstalRateRes) result.data).rate_list;
                RateListAdapter rateListAdapter = activity.rateListAdapter;
                // New rates are inserted at index 0, before any items already in the adapter, and
                // notifyDataSetChanged redraws the whole list.
                rateListAdapter.items.addAll(0, rateList);
                rateListAdapter.notifyDataSetChanged();
                return;
            }
            catch (Exception e) {
                e.printStackTrace();
                FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), "\u89e3\u5bc6\u5f02\u5e38", "3");
                return;
            }
        }
        FUPayResultUtil.fail(activity, FUPayManager.getInstance().getFUPayCallBack(), result.message, "3");
    }

    /**
     * Kind 23: sets extras on the builder held in target.
     */
    @Override
    public void setExtras(Bundle extras) {
        Q.ContentInfoCompatApi31.setExtras((ContentInfo.Builder) this.target, extras);
    }

    /**
     * Reads a payment query response and ends in one of three ways: opening the app link, starting
     * H5 payment, or reporting a code and message through the static onPayResult. A null or empty
     * response, and any exception from parsing or a missing key, report "-1" with the same generic
     * message.
     */
    @Override
    public void onResult(String response) {
        boolean empty = TextUtils.isEmpty(response);
        QueryTimer queryTimer = (QueryTimer) this.target;
        if (empty) {
            QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002\u53c2\u8003\u7801\uff1aSDKWL1");
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            SharedState.shared.getClass();
            // Once isSuccess accepts the JSON, both the APPURL and H5URL objects are read before
            // either is used, so a missing H5URL throws JSONException and ends in the catch even
            // when the app link is enabled.
            if (QueryTimer.isSuccess(json)) {
                JSONObject appUrl = json.getJSONObject("APPURL");
                boolean appEnabled = appUrl.getBoolean("enable");
                boolean h5Enabled = json.getJSONObject("H5URL").getBoolean("enable");
                // The app link wins over H5: with both enable flags true, only the app URL is
                // opened, and an empty app URL reports "-1" without trying H5.
                if (appEnabled) {
                    String ccbUrl = appUrl.getString("CCBMB");
                    if (TextUtils.isEmpty(ccbUrl)) {
                        QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
                        return;
                    }
                    queryTimer.openApp(ccbUrl);
                    return;
                }
                // H5 is tried only when the app flag is false; an empty H5PAY string fails before
                // startH5Pay is called, and an exception from startH5Pay is reported as "-1".
                if (h5Enabled) {
                    if (TextUtils.isEmpty(json.getString("H5PAY"))) {
                        QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
                        return;
                    }
                    try {
                        QueryTimer.startH5Pay();
                        return;
                    }
                    catch (Exception e) {
                        e.getMessage();
                        QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002");
                        return;
                    }
                }
                // Both enable flags false: reports "-1" with a distinct message.
                QueryTimer.onPayResult("-1", "\u6682\u4e0d\u652f\u6301APP\u548cH5\u652f\u4ed8\u65b9\u5f0f\u3002");
                return;
            }
            // A response that isSuccess rejects passes its own ERRCODE and ERRMSG on; if either
            // key is missing, the catch reports "-1" instead.
            String errMsg = json.getString("ERRMSG");
            QueryTimer.onPayResult(json.getString("ERRCODE"), errMsg);
            return;
        }
        catch (Exception e) {
            e.getMessage();
            QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002\u53c2\u8003\u7801\uff1aSDKWL1");
            return;
        }
    }

    /**
     * Fetches the raw provider from the factory in target and casts what createProxy returns for
     * the DropData interface; getStatics and getWebkitToCompatConverter below follow the same
     * pattern with their own interfaces.
     */
    @Override
    public DropDataContentProviderBoundaryInterface getDropDataProvider() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) this.target;
        return (DropDataContentProviderBoundaryInterface) boundary.BoundaryInterfaceFactory.createProxy(DropDataContentProviderBoundaryInterface.class, factory.getDropDataProvider());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) this.target;
        return (StaticsBoundaryInterface) boundary.BoundaryInterfaceFactory.createProxy(StaticsBoundaryInterface.class, factory.getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) this.target;
        return (WebkitToCompatConverterBoundaryInterface) boundary.BoundaryInterfaceFactory.createProxy(WebkitToCompatConverterBoundaryInterface.class, factory.getWebkitToCompatConverter());
    }

    /**
     * Target is a CoordinatorLayout. Insets equal to the stored lastInsets by Objects.equals, two
     * nulls included, are returned at once without touching state or requesting layout; otherwise
     * they are stored first, so a repeat of the same insets short-circuits next time.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CoordinatorLayout layout = (CoordinatorLayout) this.target;
        if (Objects.equals(layout.lastInsets, insets)) {
            return insets;
        }
        layout.lastInsets = insets;
        // Example: a top system inset of 24 sets drawStatusBarBackground and calls
        // setWillNotDraw(false); a top inset of 0 on a layout with no background gives
        // setWillNotDraw(true).
        int inset = insets.getSystemWindowInsetTop();
        boolean hasInsets = inset > 0;
        layout.drawStatusBarBackground = hasInsets;
        // The layout draws only while the top inset is positive or a background is set.
        layout.setWillNotDraw(!hasInsets && layout.getBackground() == null);
        WindowInsetsImpl impl = insets.impl;
        if (!impl.isConsumed()) {
            int childCount = layout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = layout.getChildAt(i);
                if (child.getFitsSystemWindows()
                        && ((androidx.coordinatorlayout.widget.CoordinatorLayoutParams) child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                    break;
                }
            }
        }
        // Every change of insets ends in a layout request, and the same insets object is returned
        // to the caller.
        layout.requestLayout();
        return insets;
    }

    @Override
    public void reserveEndViewTransition(ViewGroup viewGroup, View view) {
    }

    /**
     * Kind 24 accessors: each casts target to ContentInfo and reads from it.
     */
    @Override
    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /**
     * Reports the same "-1" failure and message that onResult uses for an empty response.
     */
    @Override
    public void onError(Exception exception) {
        exception.getMessage();
        QueryTimer.onPayResult("-1", "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\u3002\u53c2\u8003\u7801\uff1aSDKWL1");
    }

    /**
     * Kind 23: sets the link URI on the builder in target.
     */
    @Override
    public void setLinkUri(Uri linkUri) {
        Q.ContentInfoCompatApi31.setLinkUri((ContentInfo.Builder) this.target, linkUri);
    }

    /**
     * Resolves through the Network in target when one is set, returning every address that network
     * reports; a null target, as left by the single-int constructor, falls back to the system
     * resolver. Either path throws UnknownHostException when the name cannot be resolved.
     */
    @Override
    public List lookup(String hostname) throws UnknownHostException {
        Network net = (Network) this.target;
        if (net != null) {
            return Arrays.asList(net.getAllByName(hostname));
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Kind 23: sets flags on the builder in target.
     */
    @Override
    public void setFlags(int flags) {
        Q.ContentInfoCompatApi31.setFlags((ContentInfo.Builder) this.target, flags);
    }

    /**
     * Kind 0 logs the failure under tag "Event" and leaves the reporter's pending events in place;
     * every other kind treats target as the whitelist state machine and marks it OUT, so a network
     * error counts as not whitelisted.
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        switch (this.kind) {
            default: {
                WhitelistStateMachine whitelistStateMachine = (WhitelistStateMachine) this.target;
                whitelistStateMachine.setStatus(WhitelistStatus.OUT);
                return;
            }
            case 0: {
                EventReporter eventReporter = (EventReporter) this.target;
                Logcat logcat = eventReporter.logcat;
                String message = exception.toString();
                // Throws NullPointerException if the reporter has no Logcat, before anything is
                // logged.
                logcat.getClass();
                Log.e("Event", message);
                return;
            }
        }
    }

    /**
     * Kinds 7, 8, 9 and every other kind share one flow and differ only in the activity type in
     * target and the last argument to PayResultRunnable: 0, 1, 2 and 3 respectively. Success
     * reports code "8000" and finishes; failure either hands off to the result view or reports
     * code "3" and finishes.
     */
    @Override
    public void onQueryResult(boolean success, String msg, String code, AllQueryRes queryRes) {
        switch (this.kind) {
            case 9: {
                BocWebViewActivity activity = (BocWebViewActivity) this.target;
                if (success) {
                    if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                        FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(true, "\u652f\u4ed8\u6210\u529f", "8000");
                        // The callback is cleared right after it fires, so a later result finds
                        // null and calls nothing.
                        FUPayManager.getInstance().setFUPayCallBack(null);
                    }
                    activity.finish();
                    ActivityManager.getInstance().finishFUActivity();
                    return;
                }
                // On failure, when a pay model exists and the result view is enabled, the activity
                // stays open and PayResultRunnable is posted to the UI thread with this dispatcher
                // and the query outcome; the callback stays set.
                if (FUPayManager.getInstance().getPayModel() != null && FUPayManager.getInstance().isShowFUResultView()) {
                    activity.runOnUiThread(new PayResultRunnable(this, success, code, msg, queryRes, 2));
                    return;
                }
                // Without the result view, failure is reported once as code "3" and the activity
                // closes.
                if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                    FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(false, "\u8bf7\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c", "3");
                    FUPayManager.getInstance().setFUPayCallBack(null);
                }
                activity.finish();
                ActivityManager.getInstance().finishFUActivity();
                return;
            }
            case 8: {
                AliPayDialogActivity activity = (AliPayDialogActivity) this.target;
                if (success) {
                    if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                        FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(true, "\u652f\u4ed8\u6210\u529f", "8000");
                        FUPayManager.getInstance().setFUPayCallBack(null);
                    }
                    activity.finish();
                    ActivityManager.getInstance().finishFUActivity();
                    return;
                }
                if (FUPayManager.getInstance().getPayModel() != null && FUPayManager.getInstance().isShowFUResultView()) {
                    activity.runOnUiThread(new PayResultRunnable(this, success, code, msg, queryRes, 1));
                    return;
                }
                if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                    FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(false, "\u8bf7\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c", "3");
                    FUPayManager.getInstance().setFUPayCallBack(null);
                }
                activity.finish();
                ActivityManager.getInstance().finishFUActivity();
                return;
            }
            case 7: {
                AliAppletDialogActivity activity = (AliAppletDialogActivity) this.target;
                if (success) {
                    if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                        FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(true, "\u652f\u4ed8\u6210\u529f", "8000");
                        FUPayManager.getInstance().setFUPayCallBack(null);
                    }
                    activity.finish();
                    ActivityManager.getInstance().finishFUActivity();
                    return;
                }
                if (FUPayManager.getInstance().getPayModel() != null && FUPayManager.getInstance().isShowFUResultView()) {
                    activity.runOnUiThread(new PayResultRunnable(this, success, code, msg, queryRes, 0));
                    return;
                }
                if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                    FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(false, "\u8bf7\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c", "3");
                    FUPayManager.getInstance().setFUPayCallBack(null);
                }
                activity.finish();
                ActivityManager.getInstance().finishFUActivity();
                return;
            }
        }
        // Any kind other than 7, 8 and 9 arrives here with target as WxMiniDialogActivity and
        // passes 3 to PayResultRunnable.
        WxMiniDialogActivity activity = (WxMiniDialogActivity) this.target;
        if (success) {
            if (FUPayManager.getInstance().getFUPayCallBack() != null) {
                FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(true, "\u652f\u4ed8\u6210\u529f", "8000");
                FUPayManager.getInstance().setFUPayCallBack(null);
            }
            activity.finish();
            ActivityManager.getInstance().finishFUActivity();
            return;
        }
        if (FUPayManager.getInstance().getPayModel() != null && FUPayManager.getInstance().isShowFUResultView()) {
            activity.runOnUiThread(new PayResultRunnable(this, success, code, msg, queryRes, 3));
            return;
        }
        if (FUPayManager.getInstance().getFUPayCallBack() != null) {
            FUPayManager.getInstance().getFUPayCallBack().payResultCallBack(false, "\u8bf7\u67e5\u8be2\u652f\u4ed8\u7ed3\u679c", "3");
            FUPayManager.getInstance().setFUPayCallBack(null);
        }
        activity.finish();
        ActivityManager.getInstance().finishFUActivity();
    }

    /**
     * Kind 0 logs the HTTP message and clears the reporter's pending events; every other kind
     * parses the body as a whitelist answer and sets IN or OUT. OkHttp calls onResponse for any
     * received response, error statuses included, so both paths run for a 500 as well.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        switch (this.kind) {
            default: {
                ResponseBody responseBody = response.body();
                // The body is read once with string(), which can throw IOException out of this
                // method; a missing body becomes an empty string.
                String content = responseBody != null ? responseBody.string() : null;
                if (content == null) {
                    content = "";
                }

                WhitelistResponse whitelistRes = null;
                // A parse exception is swallowed and leaves whitelistRes null, which maps to OUT
                // below.
                try {
                    whitelistRes = new Gson().fromJson(content, WhitelistResponse.class);
                } catch (Exception ignored) {
                }

                // IN when the body says this aid is in the whitelist, else OUT.
                WhitelistStateMachine whitelist = (WhitelistStateMachine) this.target;
                WhitelistStatus status = whitelistRes != null && whitelistRes.inWhitelist ? WhitelistStatus.IN : WhitelistStatus.OUT;
                whitelist.setStatus(status);
                return;
            }
            case 0: {
                EventReporter eventReporter = (EventReporter) this.target;
                Logcat logcat = eventReporter.logcat;
                // The log text is "success:+" followed by the HTTP reason phrase, for example
                // "success:+OK".
                String message = "success:+" + response.message();
                logcat.getClass();
                Log.d("Event", message);
                // Clearing pending here means the events merged into the last payload are not
                // merged into the next one.
                eventReporter.pending.clear();
                return;
            }
        }
    }

    /**
     * Forwards success to the listener stored on the FaceVerifyClient in target; with no listener
     * set, the result goes nowhere.
     */
    @Override
    public void onSuccess(int code, String msg, Object result, String extra) {
        facadeverify.FaceVerifyListener listener = ((FaceVerifyClient) this.target).listener;
        if (listener != null) {
            listener.onSuccess(code, msg, result, extra);
        }
    }

    /**
     * Same forwarding as onSuccess, for errors.
     */
    @Override
    public void onError(int code, String msg, Object result, String extra) {
        facadeverify.FaceVerifyListener listener = ((FaceVerifyClient) this.target).listener;
        if (listener != null) {
            listener.onError(code, msg, result, extra);
        }
    }

    @Override
    public void progress(int value) {
    }

    /**
     * Target must be a View; the visibility value is passed through unchanged.
     */
    @Override
    public void setVisibility(int visibility) {
        ((View) this.target).setVisibility(visibility);
    }

    /**
     * Kind 24 prints the wrapped ContentInfo, so a target whose toString is "X" gives
     * "ContentInfoCompat{X}"; every other kind uses Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 24: 
        }
        return "ContentInfoCompat{" + this.target + "}";
    }

    /**
     * Looks up the hidden GhostView class by name at most once. A ClassNotFoundException is logged
     * at info level and leaves ghostViewClass null, and the loaded flag is set either way, so a
     * failure is not retried.
     */
    public static void loadGhostViewClass() {
        if (ghostViewLoaded) return;
        try {
            ghostViewClass = Class.forName("android.view.GhostView");
        }
        catch (ClassNotFoundException classNotFoundException) {
            Log.i("GhostViewApi21", "Failed to retrieve GhostView class", classNotFoundException);
        }
        ghostViewLoaded = true;
    }

    /**
     * Target must be a WebSettingsBoundaryInterface; the flag goes straight to
     * setPaymentRequestEnabled.
     */
    public void setPaymentEnabled(boolean enabled) {
        ((WebSettingsBoundaryInterface) this.target).setPaymentRequestEnabled(enabled);
    }

    /**
     * Closing a submenu first calls close(false) on the root of its parent menu, and only then
     * forwards the close.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        if (menu instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menu).parentMenu.getRootMenu().close(false);
        }
        // The menu-closed notice goes on to the target's callback only when one is set.
        p.MenuPresenterCallback callback = ((ActionMenuPresenter) this.target).callback;
        if (callback != null) {
            callback.onCloseMenu(menu, closing);
        }
    }

    @Override
    public ContentInfoCompat build() {
        // Builds the ContentInfo and wraps it in a kind 24 instance, so the result answers
        // getWrapped, getFlags, getClip and getSource.
        Dispatcher dispatcher = new Dispatcher(((ContentInfo.Builder) this.target).build());
        return new ContentInfoCompat(dispatcher);
    }

    /**
     * Sends one upload request through the processors in target in list order, each processor
     * receiving the list returned by the one before it; for the kind 4 chain that is the whitelist
     * interceptor, the Logcat log dispatcher, the cache interceptor, then the config log
     * dispatcher.
     */
    public void runRequestChain(UploadLogRequest uploadLogRequest) {
        List currentRequest = Collections.singletonList(uploadLogRequest);
        Iterator iterator = ((List) this.target).iterator();
        while (iterator.hasNext()) {
            Processor processor = (Processor) iterator.next();
            currentRequest = processor.process(currentRequest);
        }
    }

    /**
     * Kind 4: the order of this array is the order runRequestChain applies, and copying into an
     * ArrayList gives a list that can change later.
     */
    public Dispatcher(AegisConfig aegisConfig, Logcat logcat) {
        this.kind = 4;
        this.target = new ArrayList(Arrays.asList(new Processor[]{new WhitelistInterceptor(aegisConfig), new LogDispatcher(logcat), new CacheInterceptor(aegisConfig), new LogDispatcher(aegisConfig)}));
    }

    /**
     * General form for kinds whose target is passed in directly, such as the activities, layouts,
     * providers and presenters cast in the methods above.
     */
    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null; lookup then uses the system resolver, and methods that dereference
     * target throw NullPointerException.
     */
    public Dispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0: the reporter becomes target, so onResponse and onFailure log through its Logcat and
     * onResponse clears its pending events.
     */
    public Dispatcher(EventReporter eventReporter, List request) {
        this.kind = 0;
        this.target = eventReporter;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        p.BaseMenuPresenter presenter = (ActionMenuPresenter) this.target;
        // The presenter's own menu is answered with false without asking the callback.
        if (menu == presenter.menu) {
            return false;
        }
        ((SubMenuBuilder) menu).item.getClass();
        presenter.getClass();
        // Any other menu is offered to the presenter's callback, and its answer is returned; with
        // no callback the result is false.
        p.MenuPresenterCallback callback = presenter.callback;
        if (callback != null) {
            return callback.onOpenSubMenu(menu);
        }
        return false;
    }
}
