/*
 * Exercises library classes that sit outside the screens. An identifier reporter counts its reads
 * and sends them through a content provider; a push bridge forwards events and command results to
 * a method channel; the ArgsHolder cleaner drops entries whose objects were collected; a
 * DispatchTask thread ends on interrupt; and RequestExecutor delivers replies from a background
 * executor. IdProvider plays the provider side and keeps what it receives in static fields that
 * the test resets and reads. Static counters and the bridge's plugin are set by hand inside each
 * test because they outlive a single test.
 */
package roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.provider.RequestExecutor;

import app.task.DispatchTask;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationCustomButton;

import holder.ArgsHolder;

import identifier.IdReporter;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import push.PushBridge;
import push.PushPlugin;

import refs.TrackedReference;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class LibraryRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Plays the system identifier provider: keeps the last statistics insert. */
    public static class IdProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance, so the test reaches its state
         * through the class.
         */
        static volatile Uri statsUri;
        static volatile ContentValues[] stats;
        static volatile String oaid;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // With oaid unset the cursor has no rows, which the reporter counts as a failed read.
            MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
            if (oaid != null) {
                cursor.addRow(new Object[]{oaid});
            }
            return cursor;
        }

        @Override
        public int bulkInsert(Uri uri, ContentValues[] values) {
            // Only the most recent bulk insert is kept.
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void idStatisticsGoToTheProviderAndTheCountsStartAgain() {
        // Registers IdProvider under the reporter's authority so its queries and inserts land
        // here.
        Robolectric.setupContentProvider(IdProvider.class, IdReporter.AUTHORITY);
        IdProvider.stats = null;
        IdProvider.oaid = null;
        // The counters are static, so they are zeroed before the reporter is built.
        IdReporter.oaidCount = IdReporter.oaidSuccessCount = IdReporter.oaidFailCount = IdReporter.oaidCacheCount = 0;
        IdReporter.vaidCount = IdReporter.vaidSuccessCount = IdReporter.vaidFailCount = IdReporter.vaidCacheCount = 0;
        IdReporter.aaidCount = IdReporter.aaidSuccessCount = IdReporter.aaidFailCount = IdReporter.aaidCacheCount = 0;
        IdReporter reporter = new IdReporter(context);
        // nothing counted yet: the first report sends nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IdReporter.REPORT_PERIOD));
        assertNull(IdProvider.stats);

        // a failed read, an answered one, then one from the cache
        assertNull(reporter.getOAID());
        IdProvider.oaid = "oaid-1";
        assertEquals("oaid-1", reporter.getOAID());
        assertEquals("oaid-1", reporter.getOAID());
        // Three reads: one failed on the empty cursor, one answered, one from the cache. The
        // report sends the total 3 first, then one of each kind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(IdReporter.REPORT_PERIOD));
        assertEquals("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo", IdProvider.statsUri.toString());
        ContentValues values = IdProvider.stats[0];
        assertEquals("3,1,1,1", values.getAsString("oaid"));
        assertEquals("0,0,0,0", values.getAsString("vaid"));
        // After a report the oaid counters are back to zero.
        assertEquals(0, IdReporter.oaidCount + IdReporter.oaidSuccessCount + IdReporter.oaidFailCount + IdReporter.oaidCacheCount);
    }

    @Test
    public void pushEventsWaitForTheRegistrationIdAndStopQueriesGetTheirAnswer() {
        MethodChannel channel = new MethodChannel("jpush");
        List<Object[]> dart = new ArrayList<>();
        // Records every call the plugin makes toward Dart, with its method name and arguments.
        channel.dartSide = (method, args) -> dart.add(new Object[]{method, args});
        PushPlugin plugin = new PushPlugin(channel);
        // The bridge reaches the plugin through this static field.
        PushBridge.plugin = plugin;
        PushBridge bridge = new PushBridge();

        CustomMessage message = new CustomMessage();
        message.message = "hello";
        message.title = "title";
        message.messageId = "m1";
        message.extra = "{\"order\":\"42\"}";
        message.platform = 2;
        // The JSON extra arrives in Dart parsed into a map, and platform 2 arrives as a byte under
        // TYPE_PLATFORM.
        bridge.onMessage(message);
        bridge.onNotifyButtonClick(new NotificationCustomButton());
        idle();
        // Nothing reaches Dart before a registration id exists.
        assertTrue(dart.isEmpty());
        bridge.onRegister("rid-1");
        idle();
        // Registration releases both held events in the order they arrived.
        assertEquals(2, dart.size());
        assertEquals("onReceiveMessage", dart.get(0)[0]);
        assertEquals("onNotifyButtonClick", dart.get(1)[0]);
        Map extras = (Map) ((Map) dart.get(0)[1]).get("extras");
        assertEquals("42", ((Map) extras.get("cn.jpush.android.EXTRA")).get("order"));
        assertEquals((byte) 2, extras.get("cn.jpush.android.TYPE_PLATFORM"));

        // error codes 1, 0 and 7 answer a pending stop-state query
        List<Object> replies = new ArrayList<>();
        for (int errorCode : new int[]{1, 0, 7}) {
            // Each query gets its own pending result, which the bridge answers and then clears.
            plugin.pendingResult = replies::add;
            // For command 2003, error 1 answers isStopped true, error 0 answers false, and 7 is
            // passed on as the code with isStopped false.
            bridge.onCommandResult(new CmdMessage(2003, errorCode, "", null));
            idle();
        }
        assertEquals(Arrays.asList("{code=0, isStopped=true}", "{code=0, isStopped=false}", "{code=7, isStopped=false}"),
                Arrays.asList(replies.get(0).toString(), replies.get(1).toString(), replies.get(2).toString()));
        assertNull(plugin.pendingResult);
        // Answered queries send no event to Dart.
        assertEquals(2, dart.size());

        // with no query waiting the result is an event; intent_* keys stay behind, odd values become text
        Bundle extra = new Bundle();
        extra.putString("intent_action", "x");
        extra.putInt("count", 3);
        extra.putString("none", null);
        extra.putDouble("ratio", 1.5);
        // With no pending result, the command result goes to Dart as onCommandResult.
        bridge.onCommandResult(new CmdMessage(2003, 0, "ok", extra));
        idle();
        assertEquals("onCommandResult", dart.get(2)[0]);
        Map expected = new HashMap();
        expected.put("count", 3);
        expected.put("none", "null");
        expected.put("ratio", "1.5");
        // intent_action is dropped, 3 stays an integer, and null and 1.5 become the strings "null"
        // and "1.5".
        assertEquals(expected, ((Map) dart.get(2)[1]).get("extras"));
    }

    @Test
    public void theCleanerReleasesCollectedEntriesButNotANewerOneUnderTheSameKey() throws Exception {
        ArgsHolder resources = new ArgsHolder();
        Object kept = new Object();
        resources.activate("image", new Object());
        // Keeps the first reference before a second activate replaces it under the same key.
        TrackedReference replaced = resources.active.get("image");
        resources.activate("image", kept);
        // The replaced object's collection must not remove the entry that now holds kept.
        Await.until("the replaced object to be collected", () -> {
            System.gc();
            return replaced.get() == null;
        });
        resources.activate("icon", new Object());
        // The icon object has no other reference, so once it is collected the cleaner drops its
        // entry.
        Await.until("the collected icon's entry to go", () -> {
            System.gc();
            return !resources.active.containsKey("icon");
        });
        // The image entry still refers to kept: removal matches the collected reference, not the
        // key.
        assertSame(kept, resources.active.get("image").get());
    }

    @Test
    public void anInterruptEndsTheCleaner() throws Exception {
        Thread cleaner = new Thread(new DispatchTask(13, new ArgsHolder(null, null)));
        // Daemon, so a thread that fails to stop cannot keep the test JVM alive.
        cleaner.setDaemon(true);
        cleaner.start();
        cleaner.interrupt();
        // Waits at most 5 seconds for the thread to end after the interrupt.
        cleaner.join(5000);
        assertFalse(cleaner.isAlive());
    }

    @Test
    public void aFailedBackgroundCallStillPostsANullReply() throws Exception {
        List<Object> replies = new ArrayList<>();
        Thread main = Thread.currentThread();
        ExecutorService background = Executors.newSingleThreadExecutor();
        // The callable returns "ok" only when it runs off the test thread.
        RequestExecutor.execute(background, () -> Thread.currentThread() == main ? "on main" : "ok", replies::add);
        // A callable that throws still delivers a reply, null.
        RequestExecutor.execute(background, () -> {
            throw new IOException("offline");
        }, replies::add);
        Await.until("both replies", () -> replies.size() == 2);
        background.shutdown();
        // The single-thread executor runs the calls in submission order, so the replies are "ok"
        // then null.
        assertEquals(Arrays.asList("ok", null), replies);
    }
}
