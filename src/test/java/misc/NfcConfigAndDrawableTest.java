/*
 * Checks two small pieces. NFCConfig colour getters parse a stored colour string and return the
 * caller's default when the string is unset or cannot be parsed. A CallbackDrawable subclass,
 * Host, serves as a drawable's callback: it records each invalidation it receives, and frames
 * scheduled through it run when the main looper is idled.
 */
package misc;

import static org.junit.Assert.*;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.veldavan.face.nfc.ui.NFCConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import R.CallbackDrawable;

@RunWith(RobolectricTestRunner.class)
public class NfcConfigAndDrawableTest {
    @Test
    public void nfcColoursFallBackToTheDefault() {
        NFCConfig config = new NFCConfig();
        android.content.Context context = RuntimeEnvironment.getApplication();
        config.setReadTitleColor("#FF0000");
        // Colour names are accepted as well as hex codes.
        config.setReadHintColor("red");
        config.setNextBtnEnableBgColor("not a colour");
        assertEquals(Color.RED, config.getReadTitleColor(context, Color.BLUE));
        assertEquals(Color.RED, config.getReadHintColor(context, Color.BLUE));
        // Unparseable text and a colour that was never set both yield the default that was passed
        // in.
        assertEquals(Color.BLUE, config.getNextBtnEnableBgColor(context, Color.BLUE));
        assertEquals(Color.BLUE, config.getPhoneBgColor(context, Color.BLUE));
    }

    /**
     * Only onDrawableUpdated matters here; the drawing methods are empty because the host is never
     * drawn.
     */
    static class Host extends CallbackDrawable {
        final List<Drawable> updated = new ArrayList<>();

        public void onDrawableUpdated(Drawable drawable) {
            updated.add(drawable);
        }

        public void draw(Canvas canvas) {
        }

        public void setAlpha(int alpha) {
        }

        public void setColorFilter(ColorFilter filter) {
        }

        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    @Test
    public void hostedDrawablesReportUpdatesAndRunFrames() {
        Host host = new Host();
        Drawable child = new ColorDrawable(Color.GREEN);
        child.setCallback(host);
        // Invalidating the child reaches the host's onDrawableUpdated with the child itself as the
        // argument.
        child.invalidateSelf();
        assertEquals(1, host.updated.size());
        assertSame(child, host.updated.get(0));
        boolean[] ran = {false, false};
        // A frame due at time 0 is already due, so it runs on the next idle.
        child.scheduleSelf(() -> ran[0] = true, 0);
        Runnable dropped = () -> ran[1] = true;
        child.scheduleSelf(dropped, android.os.SystemClock.uptimeMillis() + 1000);
        child.unscheduleSelf(dropped);
        // Idling for 2000 ms passes the 1000 ms delay, so the unscheduled runnable would have run
        // had it stayed queued.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ran[0]);
        assertFalse(ran[1]);
    }
}
