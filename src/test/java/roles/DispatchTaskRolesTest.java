package roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.task.DispatchTask;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;

import com.github.barteksc.pdfviewer.PDFView;

import decode.DecodeTask;

import drag.DragHelper;

import holder.ArgsHolder;

import identifier.IdReporter;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdfsource.PdfSource;

import push.PushBridge;
import push.PushPlugin;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Plays the system identifier provider: keeps the last statistics insert. */
    public static class IdProvider extends ContentProvider {
        static volatile Uri statsUri;
        static volatile ContentValues[] stats;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            statsUri = uri;
            stats = values;
            return values.length;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void idStatisticsGoToTheProviderAndTheCountsStartAgain() throws Exception {
        Robolectric.setupContentProvider(IdProvider.class, IdReporter.AUTHORITY);
        IdProvider.stats = null;
        IdProvider.statsUri = null;
        IdReporter.oaidCount = IdReporter.oaidSuccessCount = IdReporter.oaidFailCount = IdReporter.oaidCacheCount = 0;
        IdReporter.vaidCount = IdReporter.vaidSuccessCount = IdReporter.vaidFailCount = IdReporter.vaidCacheCount = 0;
        IdReporter.aaidCount = IdReporter.aaidSuccessCount = IdReporter.aaidFailCount = IdReporter.aaidCacheCount = 0;
        IdReporter reporter = new IdReporter(context);
        // nothing counted yet: nothing is sent
        new DispatchTask(26, reporter).run();
        assertNull(IdProvider.stats);

        // two OAID reads (one from the cache) and one VAID read that failed
        IdReporter.oaidCount = 2;
        IdReporter.oaidSuccessCount = 1;
        IdReporter.oaidCacheCount = 1;
        IdReporter.vaidCount = 1;
        IdReporter.vaidFailCount = 1;
        new DispatchTask(26, reporter).run();
        assertEquals("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo", IdProvider.statsUri.toString());
        ContentValues values = IdProvider.stats[0];
        assertEquals("2,1,0,1", values.getAsString("oaid"));
        assertEquals("1,0,1,0", values.getAsString("vaid"));
        assertEquals("0,0,0,0", values.getAsString("aaid"));
        assertEquals(0, IdReporter.oaidCount + IdReporter.vaidFailCount + IdReporter.oaidCacheCount + IdReporter.oaidSuccessCount);
    }

    @Test
    public void pushEventsWaitForTheRegistrationIdAndStopQueriesGetTheirAnswer() {
        MethodChannel channel = new MethodChannel("jpush");
        List<Object[]> dart = new ArrayList<>();
        channel.dartSide = (method, args) -> dart.add(new Object[]{method, args});
        PushPlugin plugin = new PushPlugin(channel);
        PushBridge.plugin = plugin;

        CustomMessage message = new CustomMessage();
        message.message = "hello";
        message.title = "title";
        message.messageId = "m1";
        message.extra = "{\"order\":\"42\"}";
        message.platform = 2;
        new DispatchTask(19, message).run();
        idle();
        assertTrue(dart.isEmpty());
        new DispatchTask(20, "rid-1").run();
        idle();
        assertEquals(1, dart.size());
        assertEquals("onReceiveMessage", dart.get(0)[0]);
        Map extras = (Map) ((Map) dart.get(0)[1]).get("extras");
        assertEquals("42", ((Map) extras.get("cn.jpush.android.EXTRA")).get("order"));
        assertEquals((byte) 2, extras.get("cn.jpush.android.TYPE_PLATFORM"));

        // error codes 1, 0 and 7 answer a pending stop-state query
        List<Object> replies = new ArrayList<>();
        for (int errorCode : new int[]{1, 0, 7}) {
            plugin.pendingResult = replies::add;
            new DispatchTask(21, new CmdMessage(2003, errorCode, "", null)).run();
            idle();
        }
        assertEquals(Arrays.asList("{code=0, isStopped=true}", "{code=0, isStopped=false}", "{code=7, isStopped=false}"),
                Arrays.asList(replies.get(0).toString(), replies.get(1).toString(), replies.get(2).toString()));
        assertNull(plugin.pendingResult);
        assertEquals(1, dart.size());

        // with no query waiting the result is an event; intent_* keys stay behind, odd values become text
        Bundle extra = new Bundle();
        extra.putString("intent_action", "x");
        extra.putInt("count", 3);
        extra.putString("none", null);
        extra.putDouble("ratio", 1.5);
        new DispatchTask(21, new CmdMessage(2003, 0, "ok", extra)).run();
        idle();
        assertEquals("onCommandResult", dart.get(1)[0]);
        Map expected = new HashMap();
        expected.put("count", 3);
        expected.put("none", "null");
        expected.put("ratio", "1.5");
        assertEquals(expected, ((Map) dart.get(1)[1]).get("extras"));
    }

    @Test
    public void anEdgeTouchPeeksTheDrawerAndClosesTheOtherOne() {
        DrawerLayout layout = new DrawerLayout(context);
        List<Integer> contentEvents = new ArrayList<>();
        View content = new View(context) {
            @Override
            public boolean dispatchTouchEvent(android.view.MotionEvent event) {
                contentEvents.add(event.getActionMasked());
                return true;
            }
        };
        layout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        View left = new View(context);
        DrawerLayout.LayoutParams leftParams = new DrawerLayout.LayoutParams(300, -1, Gravity.LEFT);
        layout.addView(left, leftParams);
        View right = new View(context);
        DrawerLayout.LayoutParams rightParams = new DrawerLayout.LayoutParams(300, -1, Gravity.RIGHT);
        rightParams.b = 1F;
        layout.addView(right, rightParams);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(layout);
        idle();
        int width = layout.getWidth();

        new DispatchTask(16, new androidx.drawerlayout.widget.a(layout, Gravity.LEFT, new DragHelper(20))).run();
        assertEquals(-280, left.getLeft());
        assertTrue(leftParams.c);
        assertEquals(width, right.getLeft());
        assertTrue(layout.p0);
        assertEquals(Arrays.asList(android.view.MotionEvent.ACTION_CANCEL), contentEvents);
    }

    @Test
    public void aFinishedCarouselTransitionRefillsTheViewsAroundTheNewIndex() {
        MotionLayout motion = new MotionLayout(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(motion);
        List<View> views = Arrays.asList(new TextView(context), new TextView(context), new TextView(context));
        Carousel carousel = new Carousel(motion, views, new Carousel.Adapter() {
            public int count() {
                return 5;
            }

            public void populate(View view, int index) {
                ((TextView) view).setText("item" + index);
            }
        });
        motion.setProgress(1F);
        carousel.m0 = 1;
        new DispatchTask(1, carousel).run();
        assertEquals(0F, motion.progress, 0F);
        assertEquals(View.VISIBLE, views.get(0).getVisibility());
        assertEquals("item0 item1 item2", ((TextView) views.get(0)).getText() + " " + ((TextView) views.get(1)).getText()
                + " " + ((TextView) views.get(2)).getText());
    }

    @Test
    public void aPdfLoadDecodesOffTheUiThreadAndNeedsARecycleBeforeTheNext() throws Exception {
        PDFView view = new PDFView(context, null);
        new DispatchTask(7, new ArgsHolder(view, new PdfSource("payment.pdf"))).run();
        assertFalse(view.r0);
        DecodeTask task = (DecodeTask) view.s0;
        await("decoding", () -> {
            idle();
            return task.status != 0;
        });
        try {
            new DispatchTask(7, new ArgsHolder(view, new PdfSource("payment.pdf"))).run();
            fail("a second load must wait for a recycle");
        } catch (IllegalStateException expected) {
        }
    }
}
