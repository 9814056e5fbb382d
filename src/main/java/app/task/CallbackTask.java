/*
 * Runs one of three deferred jobs picked by the constructor's kind. Kind 0 loads a URL with a body
 * and hands the text or the error to a ResultCallback. Kind 1 calls a JavaScript function in the
 * activity's web view. Kind 2 runs a background call and posts its result through a Handler.
 */
package app.task;

import android.os.Handler;

import com.tencent.msepay.sdk.activity.WebViewActivity;

import reply.BackgroundCall;
import reply.ReplyConsumer;

public final class CallbackTask implements Runnable {
    public final int kind;
    public Object target;
    public Object first;
    public Object second;

    public CallbackTask(WebViewActivity webViewActivity, String function, String arguments) {
        kind = 1;
        target = webViewActivity;
        first = function;
        second = arguments;
    }

    public CallbackTask(String url, String body, ResultCallback callback) {
        kind = 0;
        first = url;
        second = body;
        target = callback;
    }

    /**
     * Kind 2 sets no fields, so before run the caller must set first to a BackgroundCall, second
     * to a ReplyConsumer and target to a Handler.
     */
    public CallbackTask() {
        kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ResultCallback resultCallback = (ResultCallback) target;
                try {
                    // The catch also covers onResult, so an exception thrown inside onResult
                    // reaches the same callback's onError.
                    resultCallback.onResult(Loader.load((String) first, (String) second));
                } catch (Exception e) {
                    resultCallback.onError(e);
                }
            }
            break;
            case 1: {
                // For function "cb" and arguments "1, 2" the script is "javascript:cb(1, 2);", and
                // the arguments are inserted verbatim.
                StringBuilder sb = new StringBuilder();
                sb.append("javascript:");
                sb.append(first);
                sb.append("(");
                sb.append(second);
                sb.append(");");
                ((WebViewActivity) target).webView.evaluateJavascript(sb.toString(), null);
            }
            break;
            case 2: {
                BackgroundCall callable = (BackgroundCall) first;
                ReplyConsumer consumer = (ReplyConsumer) second;
                Object result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    // A failed call posts null, which the consumer cannot tell apart from a call
                    // that returned null.
                    result = null;
                }

                ((Handler) target).post(new PostedTask(consumer, 7, result));
            }
            break;
        }
    }
}
