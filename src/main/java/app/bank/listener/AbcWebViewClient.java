/*
 * Watches navigation in the web page shown by AbcWebViewActivity and turns some URLs into actions.
 * URLs with the custom scheme go to AbcWebViewActivity.returnAnswer. A URL carrying TOKEN= starts
 * a hand-off to the external bank package: the token is cut down, wrapped in a parameter string,
 * RSA-encrypted in blocks with an embedded public key, Base64-encoded and sent in a JSON extra to
 * that package's launcher activity, and then this activity finishes. If the package is missing or
 * too old, the pay result listener gets failure "1" instead. Load errors cover the page area under
 * the title bar with a black view.
 */
package app.bank.listener;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.IBinder;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.fuiou.pay.lib.bank.activity.AbcWebViewActivity;
import com.fuiou.pay.pay.payimpl.abc.AbcPayUtil;
import com.fuiou.pay.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class AbcWebViewClient extends WebViewClient {

    /**
     * Shared with the activity: answerSeen is written here, and titleBar is read to find the
     * layout to cover.
     */
    public final AbcWebViewActivity activity;

    public AbcWebViewClient(AbcWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon) {
        LogUtils.d("onPageStarted: " + url);
        if (url.startsWith("fuioupay://")) {// 以fuioupay://为开头的URL会被拦截交给AbcWebViewActivity处理
            AbcWebViewActivity.returnAnswer(activity, url);
            // Once set, this flag stops every later page start from reaching super, so the web
            // view stops its normal page-start handling after an answer URL.
            activity.answerSeen = true;
            super.onPageStarted(view, url, favicon);
        }
        // For the answer URL itself, super has already run at the line above and answerSeen is now
        // true, so super runs only once.
        if (!activity.answerSeen) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e("errorCode:" + errorCode + "\ndescriptioin:" + description + "\nfailingUrl:" + failingUrl);
        final AbcWebViewActivity theActivity = this.activity;
        View firstView = theActivity.titleBar;
        // With no title bar there is no parent layout to rework, so the error only gets logged.
        if (firstView == null) {
            return;
        }
        // titleBar's parent is cast to LinearLayout. Children are removed from index 1 until only the
        // first and last remain, then a black full-size view is placed between them.
        LinearLayout parentView = (LinearLayout) firstView.getParent();
        // For children [titleBar, a, b, last], index 1 is removed twice, leaving [titleBar, last].
        // A second error therefore replaces the earlier black view rather than stacking another
        // one.
        while (parentView.getChildCount() > 2) {
            parentView.removeViewAt(1);
        }
        View blackView = new View(theActivity.titleBar.getContext());
        blackView.setBackgroundColor(Color.parseColor("#000000"));
        // Index 1 places the black view between the title bar and the last child, and MATCH_PARENT
        // makes it fill the space the removed views took.
        parentView.addView(blackView, 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        LogUtils.d("shouldOverrideUrlLoading: request=" + url);
        // This overload intercepts only the custom scheme. TOKEN= URLs are acted on only by the
        // String overload below.
        if (url.startsWith("fuioupay://")) {
            AbcWebViewActivity.returnAnswer(activity, url);
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.d("shouldOverrideUrlLoading: url=" + url);
        if (url.startsWith("fuioupay://")) {
            AbcWebViewActivity.returnAnswer(activity, url);
            return true;
        } else if (url.contains("TOKEN=")) {
            // The limit -1 keeps trailing empty strings, and [1] is the text between the first
            // TOKEN= and the next one, or the end of the URL. For example, "...?TOKEN=abc" gives
            // "abc".
            String result = url.split("TOKEN=", -1)[1];
            LogUtils.i("token:" + result);
            // For example, a 32-character token keeps its first 20 characters; shorter tokens pass
            // unchanged.
            if (result.length() > 20) {
                result = result.substring(0, 20);
            }
            LogUtils.i("token:" + result);
            // 农行掌银需已安装且版本号不低于15
            boolean abcAppSupported;
            try {
                // Any failure, including NameNotFoundException when the package is absent, counts
                // as unsupported.
                abcAppSupported = activity.getApplicationContext().getPackageManager()
                        .getPackageInfo("com.android.bankabc", PackageManager.GET_ACTIVITIES).versionCode >= 15;
            } catch (Exception e) {
                abcAppSupported = false;
            }
            if (abcAppSupported) {
                String packageName = activity.getPackageName();
                LogUtils.i(packageName);
                // For example, package "com.example" gives
                // "com.example.abcPay.AbcPayResultActivity".
                String callbackId = packageName + ".abcPay.AbcPayResultActivity";
                // The soft keyboard is hidden before leaving for the other app. Each step is
                // null-checked, so a missing service, focus or token just skips the hiding.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        IBinder windowToken = currentFocus.getApplicationWindowToken();
                        if (windowToken != null) {
                            inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                }
                // Gives "CallbackID=<id>&Method=pay&TokenID=<token>&TimeStamp=<millis>", and this
                // whole string is what gets encrypted.
                String param = "CallbackID=" + callbackId + "&Method=pay&TokenID=" + result + "&TimeStamp="
                        + System.currentTimeMillis();
                String encryptedParam = "";
                byte[] data;
                try {
                    data = param.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    data = null;
                }
                byte[] keyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA59D5YKIxd6oTGOQAnwpeeJGDWMJDFN6kjLmX32fLjETFaPIszuqoiKgs7YaZdvL8LtvSMhdcVca3qm6h6JZO9AP7pweo+rQgFar5ZuA/0pf3tKnGD2WJbs/XbnXrWDqUH6N3TTjjYY7BBPGrJHSfK1JaIbi2kp00VKsB5EWM2owblXBcQ/AOhiRfV6aqVLLvrm5jryLmO9GxJg3wsoxjGQ19BVhK1jg/HnqsdomKBdQlka+SE82I3tq3JEv8umZzGhxOV/YXIlUnNJzAkzLOWU96r5Bn/nQzjtqzhU1svHnPGt6XEWVAMI/9vUNERA8QUhEHcxgnospP9yllntKLyQIDAQAB",
                        Base64.DEFAULT);
                // The decoded bytes are read as an X.509 SubjectPublicKeyInfo structure, which
                // generatePublic turns into an RSA key.
                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
                int maxBlock;
                int length = data.length;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // RSA分段加密
                try {
                    PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec);
                    // A block holds the modulus' size less the 11 bytes of PKCS#1 v1.5 padding.
                    maxBlock = (((RSAPublicKey) publicKey).getModulus().bitLength() + 7) / 8 - 11;
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    int offset = 0;
                    int blockIndex = 0;
                    // Each block is encrypted with its own doFinal, and each output is one modulus
                    // long. For example, 300 bytes with maxBlock 245 give chunks of 245 and 55,
                    // which become two 256-byte blocks, 512 bytes in all.
                    while (length - offset > 0) {
                        byte[] block;
                        if (length - offset > maxBlock) {
                            block = cipher.doFinal(data, offset, maxBlock);
                        } else {
                            block = cipher.doFinal(data, offset, length - offset);
                        }
                        out.write(block, 0, block.length);
                        blockIndex++;
                        offset = blockIndex * maxBlock;
                    }
                    byte[] encryptedData = out.toByteArray();
                    out.close();
                    // NO_WRAP keeps line breaks out of the value, so it can sit inside the JSON
                    // string below unescaped.
                    encryptedParam = Base64.encodeToString(encryptedData, Base64.NO_WRAP);
                } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeySpecException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | IOException e) {
                    // 加密失败时参数为空
                }
                // The JSON is built by concatenation. The Base64 alphabet and a package name
                // contain no quotes, so no escaping is done.
                String bankParam = "{\"appID\":\"" + packageName + "\",\"param\":\"" + encryptedParam + "\"}";
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo("com.android.bankabc", 0);
                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageInfo.packageName);
                    // The first launcher activity resolved for the bank package is the one
                    // started.
                    ResolveInfo resolveInfo = packageManager.queryIntentActivities(resolveIntent, 0).iterator().next();
                    if (resolveInfo != null) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        String bankPackageName = activityInfo.packageName;
                        String className = activityInfo.name;
                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        launchIntent.putExtra("to_bankabc_param", bankParam);
                        // An explicit component targets that exact activity, and the encrypted
                        // JSON travels in the to_bankabc_param extra.
                        launchIntent.setComponent(new ComponentName(bankPackageName, className));
                        activity.startActivity(launchIntent);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // The activity finishes whether or not the launch happened, including after
                // NameNotFoundException.
                activity.finish();
                return true;
            }
            if (AbcPayUtil.getPayResultListener() != null) {
                // Failure code "1" with a not-installed or unsupported-version message, sent only
                // when a listener is registered.
                AbcPayUtil.getPayResultListener().payFail("1", "没安装农行掌银，或已安装农行掌银版本不支持");
            }
            activity.finish();
            return true;
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
