/*
 * Gathers many unrelated deferred actions in one Runnable, chosen by an integer kind and a payload
 * object that is cast to the type its case expects. A payload of the wrong type makes run throw
 * ClassCastException. Most cases do one thing and return. Kind 11 posts itself again on each
 * animation frame until scrolling stops, and kind 13 loops until its thread is interrupted. The
 * push cases read the plugin from the static PushBridge field rather than from the payload, and
 * kind 20 posts a kind 22 task to that plugin's handler.
 */
package app.task;

import android.animation.ValueAnimator;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Messenger;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.PreferenceFragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import action.PendingAction;

import autoscroll.AutoScroller;
import autoscroll.ScrollRamp;

import box.ValueBox;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationCustomButton;
import cn.jpush.android.local.JPushConstants;

import com.bumptech.glide.RequestManager;
import com.ccb.ifpaysdk.activity.ResultActivity;
import com.fuiou.pay.lib.bank.activity.AliAppletDialogActivity;
import com.fuiou.pay.lib.bank.activity.AliPayDialogActivity;
import com.fuiou.pay.lib.bank.activity.PayResultActivity;
import com.github.barteksc.pdfviewer.PDFView;

import decode.DecodeTask;

import drag.DragHelper;

import fastscroll.ScrollbarFader;

import holder.ArgsHolder;

import iddb.IdDatabase;

import identifier.IdReporter;

import io.flutter.plugin.common.MethodChannel;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

import app.installui.ActivityHolder;

import pdfsource.PdfSource;

import push.PushBridge;
import push.PushPlugin;
import push.ReplyTask;

import refs.TrackedReference;

import ccbpay.QueryTimer;

public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * The payload is never null-checked, so every kind needs a non-null payload of its own type,
     * except kind 21, which checks its message before reading the command.
     */
    public final Object payload;

    public DispatchTask(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The flag argument is ignored, and the task always gets kind 6.
     */
    public DispatchTask(ValueBox box, int flag) {
        this.kind = 6;
        this.payload = box;
    }

    /**
     * Each case returns or throws when done, so cases never fall through. Kind 13 returns only
     * when its thread is interrupted.
     */
    @Override
    public final void run() {
        boolean stopped = true;
        int n = 0;
        switch (this.kind) {
            // Any kind outside 0 to 25 lands here, and the payload must then be an IdReporter.
            default: {
                // Reports the collected id statistics and resets the counters
                int allUseCount = (IdReporter.oaidCount + IdReporter.oaidSuccessCount + IdReporter.oaidFailCount + IdReporter.oaidCacheCount) + (IdReporter.vaidCount + IdReporter.vaidSuccessCount + IdReporter.vaidFailCount + IdReporter.vaidCacheCount) + (IdReporter.aaidCount + IdReporter.aaidSuccessCount + IdReporter.aaidFailCount + IdReporter.aaidCacheCount);
                // With all twelve counters at zero nothing is written and nothing is reset; for
                // example, oaidCount of 2 with the rest at zero gives a sum of 2, so one row is
                // inserted.
                if (allUseCount <= 0) return;
                ContentValues[] values = new ContentValues[1];
                ContentValues value = new ContentValues();
                values[0] = value;
                // The counters are static, but the payload instance is passed to formatStats along
                // with each group of four.
                value.put("oaid", IdReporter.formatStats((IdReporter) this.payload, IdReporter.oaidCount, IdReporter.oaidSuccessCount, IdReporter.oaidFailCount, IdReporter.oaidCacheCount));
                value.put("vaid", IdReporter.formatStats((IdReporter) this.payload, IdReporter.vaidCount, IdReporter.vaidSuccessCount, IdReporter.vaidFailCount, IdReporter.vaidCacheCount));
                value.put("aaid", IdReporter.formatStats((IdReporter) this.payload, IdReporter.aaidCount, IdReporter.aaidSuccessCount, IdReporter.aaidFailCount, IdReporter.aaidCacheCount));
                IdDatabase database = IdReporter.database;
                Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                if (uri!=null){
                    try {
                        // A failed insert is only logged, and the counters below are cleared
                        // anyway, so those counts are not retried.
                        int result = database.context.getContentResolver().bulkInsert(uri, values);
                        Log.d("VMS_SDK_DB", "insert:" + result);
                    }catch (Exception e){
                        Log.e("VMS_SDK_DB", "return insert is error");
                    }

                }
                IdReporter.aaidSuccessCount = 0;
                IdReporter.aaidCount = 0;
                IdReporter.vaidSuccessCount = 0;
                IdReporter.vaidCount = 0;
                IdReporter.oaidSuccessCount = 0;
                IdReporter.oaidCount = 0;
                IdReporter.aaidCacheCount = 0;
                IdReporter.aaidFailCount = 0;
                IdReporter.vaidCacheCount = 0;
                IdReporter.vaidFailCount = 0;
                IdReporter.oaidCacheCount = 0;
                IdReporter.oaidFailCount = 0;return;
            }
            // Cancels the shared timer, hands a failure result with code "-1" to the activity's
            // own timer, and then closes the activity.
            case 25: {
                SharedState.shared.cancel();
                ActivityHolder holder = (ActivityHolder) this.payload;
                QueryTimer resultTimer = ((ResultActivity) holder.activity).resultTimer;
                resultTimer.sendResult(QueryTimer.buildResult("-1",
                        "\u652f\u4ed8\u901a\u77e5\u83b7\u53d6\u5931\u8d25\u3002\u53c2\u8003\u7801\uff1aSDKWL2"));
                ((ResultActivity) holder.activity).finish();return;
            }

            case 24: {
                ((StaggeredGridLayoutManager) this.payload).checkForGaps();return;
            }

            case 23: {
                ScrollbarFader fader = (ScrollbarFader) this.payload;
                int state = fader.animationState;
                ValueAnimator animator = fader.fadeAnimator;
                // State 1 cancels the running animator first, state 2 fades straight away, and any
                // other state leaves the animation alone.
                if (state != 1) {
                    if (state != 2) {
                        return;
                    }
                } else {
                    animator.cancel();
                }
                fader.animationState = 3;
                // Starting from the current animated value makes the fade continue from wherever
                // the bar is, not from fully visible.
                animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
                animator.setDuration(500);
                animator.start();return;
            }

            case 22: {
                Log.d("| JPUSH | Flutter | Android | ", "dispatchNotification");
                ((PushPlugin) this.payload).sendEvent(null, null);return;
            }

            case 21: {
                PushPlugin plugin = PushBridge.plugin;
                CmdMessage message = (CmdMessage) this.payload;
                Log.d("| JPUSH | Flutter | Android | ", "[onCommandResult] message:" + message);
                // 2003 answers a pending stop-state query
                if (message != null && message.cmd == 2003) {
                    MethodChannel.Result result = plugin.pendingResult;
                    if (result != null) {
                        int errorCode = message.errorCode;
                        // Error code 0 gives code 0 and isStopped false, 1 gives code 0 and
                        // isStopped true, and any other code, such as 5, gives code 5 and
                        // isStopped false.
                        if (errorCode == 0) {
                            stopped = false;
                        } else if (errorCode != 1) {
                            stopped = false;
                            n = errorCode;
                        }
                        HashMap map = new HashMap<>();
                        map.put("code", n);
                        map.put("isStopped", stopped);
                        // The reply is posted to the plugin's handler, not delivered on the
                        // calling thread.
                        plugin.getHandler().post(new ReplyTask(plugin, result, map));
                        return;
                    }
                }
                // Any other command result, or a 2003 with no pending result, is sent as an
                // onCommandResult event.
                HashMap map = new HashMap<>();
                map.put("cmd", message.cmd);
                map.put("errorCode", message.errorCode);
                map.put("msg", message.msg);
                BaseBundle extra = message.extra;
                HashMap extras = new HashMap<>();
                if (extra != null) {
                    for (String key : extra.keySet()) {
                        // The three intent keys are left out. Integers, longs, booleans and
                        // strings keep their type, while every other value is sent as its
                        // String.valueOf text.
                        if (!"intent_component".equals(key) && !"intent_action".equals(key) && !"intent_flags".equals(key)) {
                            try {
                                Object entry = extra.get(key);
                                if (!(entry instanceof Integer) && !(entry instanceof Long) && !(entry instanceof Boolean)
                                        && !(entry instanceof String)) {
                                    extras.put(key, String.valueOf(entry));
                                    continue;
                                }
                                extras.put(key, entry);
                            } catch (Throwable e) {}
                        }
                    }
                }
                map.put("extras", extras);
                plugin.sendEvent(map, "onCommandResult");return;
            }

            case 20: {
                PushPlugin plugin = PushBridge.plugin;
                String registrationId = (String) this.payload;
                Log.d("| JPUSH | Flutter | Android | ", "transmitReceiveRegistrationId\uff1a " + registrationId);
                // The kind 22 event is only queued on the handler, while onRegistrationId runs at
                // once on this thread.
                plugin.getHandler().post(new DispatchTask(22, plugin));
                plugin.onRegistrationId(registrationId);return;
            }

            case 18: {
                PushPlugin plugin = PushBridge.plugin;
                NotificationCustomButton button = (NotificationCustomButton) this.payload;
                Log.d("| JPUSH | Flutter | Android | ", "[onNotifyButtonClick] :" + button);
                HashMap map = new HashMap<>();
                map.put("msgId", button.msgId);
                map.put("platform", button.platform);
                map.put("name", button.name);
                map.put("actionType", button.actionType);
                map.put("action", button.action);
                map.put("data", button.data);
                plugin.sendEvent(map, "onNotifyButtonClick");return;
            }

            case 19: {
                PushPlugin plugin = PushBridge.plugin;
                CustomMessage message = (CustomMessage) this.payload;
                Log.d("| JPUSH | Flutter | Android | ", "transmitMessageReceive customMessage=" + message);
                HashMap map = new HashMap<>();
                map.put("message", message.message);
                map.put("alert", message.title);
                HashMap extras = new HashMap<>();
                extras.put("cn.jpush.android.EXTRA", PushPlugin.toExtrasMap(message.extra));
                extras.put("cn.jpush.android.MSG_ID", message.messageId);
                extras.put("cn.jpush.android.CONTENT_TYPE", message.contentType);
                // The platform extra is added only when the push SDK's version code is 387 or
                // higher.
                if (JPushConstants.SDK_VERSION_CODE >= 387) {
                    extras.put("cn.jpush.android.TYPE_PLATFORM", message.platform);
                }
                map.put("extras", extras);
                plugin.sendEvent(map, "onReceiveMessage");return;
            }

            case 17: {
                ViewGroup group = ((PreferenceFragment) this.payload).listView;
                // Reports the list view as focusable to itself, through the standard ViewGroup
                // focus callback.
                group.focusableViewAvailable(group);return;
            }

            case 16: {
                // Peeks the drawer on the callback's edge
                androidx.drawerlayout.widget.ViewDragCallback callback = (androidx.drawerlayout.widget.ViewDragCallback) this.payload;
                int edgeSize = callback.dragger.edgeSize;
                int gravity = callback.absGravity;
                int fromLeft;
                if (gravity == Gravity.LEFT) {
                    fromLeft = 1;
                } else {
                    fromLeft = 0;
                }
                DrawerLayout drawerLayout = callback.drawerLayout;
                View view;
                int targetLeft;
                // A left drawer of width 300 with an edge size of 20 gets targetLeft -280, so 20
                // pixels show, and with no drawer found the target is the edge size itself.
                if (fromLeft != 0) {
                    view = drawerLayout.findDrawerWithGravity(Gravity.LEFT);
                    targetLeft = (view != null ? -view.getWidth() : 0) + edgeSize;
                } else {
                    view = drawerLayout.findDrawerWithGravity(Gravity.RIGHT);
                    // A right drawer in a parent 1080 wide with an edge of 20 gets targetLeft
                    // 1060.
                    targetLeft = drawerLayout.getWidth() - edgeSize;
                }
                // The slide happens only if the drawer exists, is not already out past the target,
                // and has lock mode 0.
                if (view != null && (fromLeft != 0 && view.getLeft() < targetLeft || fromLeft == 0 && view.getLeft() > targetLeft)
                        && drawerLayout.getDrawerLockMode(view) == 0) {
                    DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) view.getLayoutParams();
                    callback.dragger.smoothSlideViewTo(view, targetLeft, view.getTop());
                    layoutParams.isPeeking = true;
                    drawerLayout.invalidate();
                    // Only one drawer peeks at a time, so the drawer on the opposite side is
                    // closed.
                    View otherDrawer = drawerLayout.findDrawerWithGravity(gravity == Gravity.LEFT ? Gravity.RIGHT : Gravity.LEFT);
                    if (otherDrawer != null) {
                        drawerLayout.closeDrawer(otherDrawer);
                    }
                    if (!drawerLayout.childrenCanceledTouch) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // ACTION_CANCEL ends touch handling in the children so they do not
                        // react to the gesture that started the peek.
                        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (; n < childCount; n++) {
                            drawerLayout.getChildAt(n).dispatchTouchEvent(event);
                        }
                        event.recycle();
                        // childrenCanceledTouch makes the cancel go out only once until it is
                        // cleared again.
                        drawerLayout.childrenCanceledTouch = true;
                    }
                }return;
            }

            case 15: {
                ((DragHelper) this.payload).setDragState(DragHelper.STATE_IDLE);return;
            }

            case 14: {
                RequestManager manager = (RequestManager) this.payload;
                // Registers the manager as a listener on its own lifecycle.
                manager.lifecycle.addListener(manager);return;
            }

            case 13: {
                // Releases references as they are enqueued
                ArgsHolder args = (ArgsHolder) this.payload;
                // Blocks on the reference queue and releases each reference as it arrives. An
                // interrupt is recorded again on the thread and ends the loop.
                while (true) {
                    try {
                        while (true) {
                            args.release((TrackedReference) ((ReferenceQueue) args.queue).remove());
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }

            case 12: {
                // The background priority is set before the wrapped runnable runs on this thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.payload).run();return;
            }

            case 11: {
                AutoScroller scroller = (AutoScroller) this.payload;
                if (scroller.animating) {
                    // A reset restarts the ramp at the current time with no stop time, so
                    // deltaTime is non-zero before the first delta below.
                    boolean needsReset = scroller.needsReset;
                    ScrollRamp ramp = scroller.ramp;
                    if (needsReset) {
                        scroller.needsReset = false;
                        long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.deltaTime = startTime;
                        ramp.stopValue = 0.5F;
                    }
                    // Scrolling ends once the ramp-down time after a stop has passed, or as soon
                    // as shouldAnimate is false, and the task then does not post itself again.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !scroller.shouldAnimate()) {
                        scroller.animating = false;
                    } else {
                        boolean needsCancel = scroller.needsCancel;
                        View target = scroller.target;
                        if (needsCancel) {
                            // A cancel event is sent once to the target view, and the needsCancel
                            // flag is cleared so later frames skip it.
                            scroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            target.onTouchEvent(event);
                            event.recycle();
                        }
                        if (ramp.deltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentTime = AnimationUtils.currentAnimationTimeMillis();
                        float rampValue = ramp.valueAt(currentTime);
                        long elapsed = currentTime - ramp.deltaTime;
                        ramp.deltaTime = currentTime;
                        // The factor 4r - 4r² is 1 at r = 0.5 and 0 at r = 0 or 1, so 16 ms at r =
                        // 0.5 with velocity 2 scrolls 32 pixels.
                        int delta = (int) (elapsed * (rampValue * 4.0F + -4.0F * rampValue * rampValue) * ramp.velocity);
                        scroller.list.scrollListBy(delta);
                        // Posting this same task for the next animation frame keeps scrolling
                        // going until the stop check above is reached.
                        target.postOnAnimation(this);
                    }
                }return;
            }

            case 10: {
                androidx.media.DisconnectRequest connection = (androidx.media.DisconnectRequest) this.payload;
                // The connection is removed from the service's map, keyed by the binder of the
                // callbacks' messenger.
                connection.service.connections.remove(((Messenger) connection.callbacks.messenger).getBinder());return;
            }

            case 9: {
                ActionMenuView view = ((Toolbar) this.payload).menuView;
                // Nothing happens while the toolbar has no menu view or the menu view has no
                // presenter.
                if (view != null) {
                    ActionMenuPresenter presenter = view.presenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }return;
            }

            case 8: {
                DropDownListView listView = (DropDownListView) this.payload;
                // Clearing the pending hover runnable before refreshing the drawable state stops
                // it from running later.
                listView.resolveHoverRunnable = null;
                listView.drawableStateChanged();return;
            }

            case 7: {
                ArgsHolder args = (ArgsHolder) this.payload;
                PdfSource source = (PdfSource) args.source;
                PDFView pdfView = (PDFView) args.owner;
                // recycled must be true before a load; clearing it here makes a second load throw until
                // it is set again.
                if (!pdfView.recycled) {
                    throw new IllegalStateException("Don't call load on a PDF View without recycling it first.");
                }
                pdfView.recycled = false;
                // The decode task gets the source, the view, the view's pdfium core and its
                // context, and starts with status 0 and not cancelled.
                DecodeTask task = new DecodeTask();
                task.source = source;
                task.status = 0;
                task.cancelled = false;
                task.view = pdfView;
                task.core = pdfView.pdfiumCore;
                task.context = pdfView.getContext();
                // The task is stored on the view as decodingAsyncTask and then run on the shared
                // thread-pool executor, so decoding does not run on this thread.
                pdfView.decodingAsyncTask = task;
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);return;
            }

            case 6: {
                Object value = ((ValueBox) this.payload).value;return;
            }

            case 5: {
                ((PendingAction) this.payload).execute();return;
            }

            case 4: {
                Intent intent = new Intent();
                AliPayDialogActivity activity = (AliPayDialogActivity) this.payload;
                // Opens the pay result screen with isSuccess false and code "1", then finishes the
                // dialog activity so it does not stay on the back stack.
                intent.setClass(activity, PayResultActivity.class).putExtra("isSuccess", false).putExtra("msg", "\u53d1\u751f\u5f02\u5e38\u6216\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d").putExtra("code", "1");
                activity.startActivity(intent);
                activity.finish();return;
            }

            case 3: {
                Intent intent = new Intent();
                AliAppletDialogActivity activity = (AliAppletDialogActivity) this.payload;
                // Same as kind 4, but started from and finishing the applet dialog activity.
                intent.setClass(activity, PayResultActivity.class).putExtra("isSuccess", false).putExtra("msg", "\u53d1\u751f\u5f02\u5e38\u6216\u672a\u5b89\u88c5\u652f\u4ed8\u5b9d").putExtra("code", "1");
                activity.startActivity(intent);
                activity.finish();return;
            }

            case 2: {
                ((ViewPager) this.payload).setScrollState(0);return;
            }

            case 1: {
                Carousel carousel = (Carousel) this.payload;
                // Resets the motion layout's progress to 0, then refreshes the items around the
                // current index.
                carousel.motionLayout.setProgress(0.0F);
                carousel.updateItems(carousel.currentIndex);
                return;
            }

            case 0: {
                ((QueryTimer) this.payload).cancel();return;
            }

        }
    }
}
