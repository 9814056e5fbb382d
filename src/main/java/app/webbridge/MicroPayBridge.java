/*
 * Serves as the JavaScript bridge for WebViewActivity: the page posts a JSON string {method,
 * params, callback} to postMessage, which picks a handler by exact method name. Each handler
 * performs an Android or wxApi action and answers by calling activity.callJsMethod with the
 * callback name and a JSON string of the form {code, message, data}. The inline paths use code 0
 * for success and 1 for failure, while openUrl and openWebview build their reply through
 * sendResult. onPayComplete and closeWindow send no reply and finish the activity instead. The
 * only state is the two final fields plus the static CallbackRegistry that onPayComplete reads.
 */
package app.webbridge;

import webview.logging.SdkLogger;

import util.StringUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.ActivityStarter;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.msepay.sdk.activity.LiteWebViewActivity;
import com.tencent.msepay.sdk.activity.WebViewActivity;

import bridge.BridgeResult;
import registry.CallbackRegistry;
import registry.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

import util.RequestModeResolver;

public final class MicroPayBridge {
    /**
     * Host activity, used to start other activities, to deliver JavaScript replies through
     * callJsMethod, to supply callbackId, and to be finished.
     */
    public final WebViewActivity activity;
    /**
     * Handle through which the share and mini-program requests are sent.
     */
    public final IWXAPI wxApi;

    public MicroPayBridge(WebViewActivity activity, IWXAPI wxApi) {
        this.activity = activity;
        this.wxApi = wxApi;
    }

    /**
     * Converts result.status with RequestModeResolver.toCode and sends {code, message, data} to
     * the page; a failure while building or delivering the reply is only logged, so the page may
     * never hear back.
     */
    public final void sendResult(String callbackName, BridgeResult result) {
        try {
            JSONObject response = new JSONObject();
            response.put("code", RequestModeResolver.toCode(result.status));
            response.put("message", result.message);
            response.put("data", result.data);
            activity.callJsMethod(callbackName, response.toString());
        } catch (Exception e) {
            SdkLogger.logException("a", e, "callback");
        }
    }

    /**
     * Opens the given url with an ACTION_VIEW intent; the params must hold "url", otherwise
     * getString throws and a code 1 reply is sent.
     */
    public final void openUrl(JSONObject params, String callbackName) {
        SdkLogger.logDebug("a", "openUrl, params = " + params);
        try {
            String urlString = params.getString("url");
            Uri uri = Uri.parse(urlString);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in a separate task rather than stacking it
            // on this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            BridgeResult result = ActivityStarter.startActivity(activity, intent);
            // The data returned by ActivityStarter is replaced with an empty object, so the
            // reply's data is always {} whatever status was reported.
            result.data = new JSONObject();
            sendResult(callbackName, result);
        } catch (Exception e) {
            // getMessage() can be null; Android's JSONObject.put removes the key for a null value,
            // so the reply may then have no message field.
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "openUrl");
        }
    }

    /**
     * Builds a webpage share from shareUrl (required), title and description, sends it to the
     * chat-session scene, and replies code 0 once the request is handed to wxApi.
     */
    public final void shareToWechat(JSONObject params, String callbackName) {
        SdkLogger.logDebug("a", "shareToWechat, params = " + params + ", callbackName = " + callbackName);
        try {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = params.getString("shareUrl");

            WXMediaMessage msg = new WXMediaMessage(webpageObject);
            msg.title = params.optString("title", "示例钱包");
            msg.description = params.optString("description", "");

            // A thumbnail is attached only when imageUrl is non-empty, the download succeeds and
            // the PNG is at most 32768 bytes; for example, a 40000-byte result is dropped and the
            // share still goes out without a picture.
            byte[] thumbData = new byte[0];
            String imageUrl = params.optString("imageUrl", "");
            if (!imageUrl.isEmpty()) {
                thumbData = imageUrlToBytes(imageUrl);
                // thumbnails over 32 KB are not attached
                if (thumbData.length > 32768) {
                    SdkLogger.logError("a", "shareToWechat", "缩略图大小不能超过32KB");
                    thumbData = new byte[0];
                }
            }
            if (thumbData.length > 0) {
                msg.thumbData = thumbData;
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Prefixing the current time in milliseconds gives each request its own transaction
            // id, unless two shares start in the same millisecond.
            req.transaction = "webpage" + System.currentTimeMillis();
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            // The boolean returned by sendReq is not checked, so the code 0 reply below only means
            // the request was passed on, not that sharing happened.
            wxApi.sendReq(req);

            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 0);
                body.put("message", "success");
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "shareToWechat");
        }
    }

    // Downloads the image and encodes it as PNG; an I/O failure yields an empty array
    private byte[] imageUrlToBytes(String imageUrl) {
        try (InputStream in = new URL(imageUrl).openStream()) {
            // decodeStream returns null for data it cannot decode; compress then throws
            // NullPointerException, which is not an IOException, so it escapes to shareToWechat
            // and produces a code 1 reply.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            return stream.toByteArray();
        } catch (IOException e) {
            SdkLogger.logException("a", e, "imageUrlToBytes");
            return new byte[0];
        }
    }

    /**
     * Launches a mini program named by mp_username (required), with mp_path defaulting to "" and
     * mp_version defaulting to "release".
     */
    public final void openMiniProgram(JSONObject params, String callbackName) {
        SdkLogger.logDebug("a", "openMiniProgram, params = " + params + ", callbackName = " + callbackName);
        try {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = params.getString("mp_username");
            req.path = params.optString("mp_path", "");
            String version = params.optString("mp_version", "release");
            // 1 = development build, 2 = trial build, 0 = release build
            if ("develop".equals(version)) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
            } else if ("trial".equals(version)) {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
            } else {
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            }
            wxApi.sendReq(req);

            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 0);
                body.put("message", "success");
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "openMiniProgram");
        }
    }

    /**
     * Delivers the payment outcome to the native caller registered for this activity, then
     * finishes the activity; nothing is sent back to the page.
     */
    public final void onPayComplete(JSONObject params) {
        SdkLogger.logDebug("a", "onPayComplete, data = " + params);
        SdkLogger.logInfo("WebViewActivity", "onPayComplete, data = " + params);
        String callbackId = activity.callbackId;
        // The static registry is keyed by the activity's callbackId; when no entry exists the
        // outcome is only logged.
        ResultCallback callback = CallbackRegistry.callbacks.get(callbackId);
        if (callback != null) {
            try {
                HashMap result = new HashMap<>();
                // Missing fields become "", so the receiver always gets both order_no and
                // pay_status; null params throws here and is only logged.
                result.put("order_no", params.optString("order_no", ""));
                result.put("pay_status", params.optString("pay_status", ""));
                // -1 is the fixed result code passed with every completion.
                callback.onReceiveResult(-1, result);
            } catch (Exception e) {
                SdkLogger.logException("WebViewActivity", e, "onPayComplete");
            }
        } else {
            SdkLogger.logError("WebViewActivity", "onPayComplete callback is null");
        }
        // Runs on every path, whether the callback was missing, succeeded or threw.
        activity.finish();
    }

    /**
     * Tells the page whether a method name is one postMessage dispatches; replies {result:
     * true/false} with code 0, or code 1 when params or its "method" key is missing.
     */
    public final void canIUse(JSONObject params, String callbackName) {
        SdkLogger.logDebug("a", "canIUse, data = " + params);
        try {
            String methodName = params.getString("method");
            // Must stay in step with the branches of postMessage, since the page relies on this
            // answer before calling.
            String[] supportedMethods = {
                    "MicroPay.openWechatMiniProgram",
                    "MicroPay.shareToWechat",
                    "MicroPay.openURL",
                    "MicroPay.onPayComplete",
                    "MicroPay.canIUse",
                    "MicroPay.getSystemInfo",
                    "MicroPay.closeWindow",
                    "MicroPay.openWebview"
            };
            boolean isSupported = false;
            // String.equals is case-sensitive, so "MicroPay.openURL" gives true while
            // "MicroPay.openUrl" gives false.
            for (String method : supportedMethods) {
                if (method.equals(methodName)) {
                    isSupported = true;
                    break;
                }
            }
            JSONObject payload = new JSONObject().put("result", isSupported);
            try {
                JSONObject body = new JSONObject();
                body.put("code", 0);
                body.put("message", "success");
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "canIUse");
        }
    }

    /**
     * Reports the device model, screen size, OS release, platform and SDK version; params are only
     * logged, so null params still succeed.
     */
    public final void getSystemInfo(JSONObject params, String callbackName) {
        SdkLogger.logDebug("a", "getSystemInfo, data = " + params);
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Fills the metrics from the default display, so the width and height are in pixels
            // for the current orientation.
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            JSONObject result = new JSONObject();
            result.put("model", Build.MODEL);
            result.put("screenWidth", displayMetrics.widthPixels);
            result.put("screenHeight", displayMetrics.heightPixels);
            result.put("system", "Android " + Build.VERSION.RELEASE);
            result.put("platform", "android");
            // A fixed literal, not read from the build, so it changes only when edited here.
            result.put("SDKVersion", "1.0.3");

            try {
                JSONObject body = new JSONObject();
                body.put("code", 0);
                body.put("message", "success");
                body.put("data", result);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
        } catch (Exception e) {
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "getSystemInfo");
        }
    }

    /**
     * Opens the url in a new LiteWebViewActivity and reports the launch outcome through
     * sendResult; "url" is required.
     */
    public final void openWebview(JSONObject params, String callbackName) {
        try {
            String url = params.getString("url");
            // isFinish defaults to true when absent and is passed on as an intent extra alongside
            // url.
            boolean isFinish = params.optBoolean("isFinish", true);

            Intent intent = new Intent(activity, LiteWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isFinish", isFinish);

            BridgeResult result = ActivityStarter.startActivity(activity, intent);
            result.data = new JSONObject();
            sendResult(callbackName, result);
        } catch (Exception e) {
            String message = e.getMessage();
            JSONObject payload = new JSONObject();
            try {
                JSONObject body = new JSONObject();
                body.put("code", 1);
                body.put("message", message);
                body.put("data", payload);
                activity.callJsMethod(callbackName, body.toString());
            } catch (Exception callbackEx) {
                SdkLogger.logException("a", callbackEx, "callback");
            }
            SdkLogger.logException("a", e, "openWebview");
        }
    }

    /**
     * Only entry point exposed to the page; every other handler runs from here on the thread that
     * delivers JavaScript interface calls.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        SdkLogger.logInfo("a", StringUtils.concat("postMessage, message = ", message));
        try {
            JSONObject data = new JSONObject(message);
            String method = data.getString("method");
            // params is null when absent; handlers that read it then throw NullPointerException
            // inside their own catch and reply code 1.
            JSONObject params = data.has("params") ? data.getJSONObject("params") : null;
            // "callback" is required for every method, even closeWindow and onPayComplete; without
            // it getString throws, the catch below logs it, and no handler runs.
            String callbackName = data.getString("callback");

            if (method.equals("MicroPay.openWechatMiniProgram")) {
                openMiniProgram(params, callbackName);
            } else if (method.equals("MicroPay.shareToWechat")) {
                shareToWechat(params, callbackName);
            } else if (method.equals("MicroPay.openURL")) {
                openUrl(params, callbackName);
            } else if (method.equals("MicroPay.onPayComplete")) {
                onPayComplete(params);
            } else if (method.equals("MicroPay.canIUse")) {
                canIUse(params, callbackName);
            } else if (method.equals("MicroPay.getSystemInfo")) {
                getSystemInfo(params, callbackName);
            } else if (method.equals("MicroPay.closeWindow")) {
                // Closes the page directly, with no reply and no result for the native caller.
                activity.finish();
            } else if (method.equals("MicroPay.openWebview")) {
                // A method name matching no branch is silently ignored, and the page gets no
                // reply.
                openWebview(params, callbackName);
            }
        } catch (Exception e) {
            SdkLogger.logException("a", e, "postMessage");
        }
    }
}
