/*
 * Polls a condition while draining the main looper, so replies that background work posts to the
 * main thread get run between checks. toast and next are both built on until. until gives up after
 * LIMIT_MS and then fails with the description of what it waited for.
 */
package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** The one wait of the tests: idles the main looper until the app's background work has answered. */
public final class Await {
    /**
     * 30 seconds.
     */
    static final long LIMIT_MS = 30_000;

    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (true) {
            // Runs everything queued on the main thread before each check of the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || System.currentTimeMillis() > end) {
                break;
            }
            Thread.sleep(10);
        }
        // One last check, so a condition that became true right at the deadline still passes.
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    public static void toast(String text) throws InterruptedException {
        until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen `from` starts next, created from its intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        until(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        // Waits only until a start is seen, then takes the intent, checks it names the expected
        // class, and builds the screen from that very intent so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
