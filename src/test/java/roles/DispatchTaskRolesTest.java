/*
 * Checks several view helpers on Robolectric's main looper: a drawer layout's reaction to an edge
 * touch, a carousel refilled after a motion transition, auto-scrolling of a list held at its edge,
 * a scrollbar fade with delayed hides, and a PDF view's guard against a second load. Each test
 * puts its view into an empty activity and settles layout with idle. Time then moves in 5 ms
 * slices through idleFor, so frame callbacks still fire when the Choreographer is paused. Results
 * are read from the helpers' own fields, such as animating, animationState or isPeeking, and from
 * view positions, alpha and recorded callbacks.
 */
package roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import autoscroll.AutoScroller;

import com.github.barteksc.pdfviewer.PDFView;

import decode.DecodeTask;

import fastscroll.ScrollbarFader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import testsupport.Await;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Small steps, so a paused Choreographer still gets a frame every 15 ms. */
    private static void idleFor(long millis) {
        // A span that is not a multiple of 5 is rounded up: 12 ms runs three slices, 15 ms in all.
        for (long t = 0; t < millis; t += 5) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        }
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant with no meta state, which is enough for
        // single-pointer gestures.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void anEdgeTouchPeeksTheDrawerAndClosesTheOtherOne() {
        DrawerLayout layout = new DrawerLayout(context);
        List<Integer> contentEvents = new ArrayList<>();
        // Records each action the content sees and consumes it, so a cancel sent by the layout
        // shows up in the list.
        View content = new View(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent event) {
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
        // onScreen 1 marks the right drawer as fully open before the touch.
        rightParams.onScreen = 1F;
        layout.addView(right, rightParams);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(layout);
        idle();
        // Read after layout; a closed right drawer sits with its left edge at this width.
        int width = layout.getWidth();

        // A down 5 px from the left edge.
        layout.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 100));
        // 160 ms runs 32 slices, enough for the peek to take effect.
        idleFor(160);
        // The 300 px wide left drawer peeks 20 px into view, so its left edge is at -280, while
        // the open right drawer is closed off-screen.
        assertEquals(-280, left.getLeft());
        assertTrue(leftParams.isPeeking);
        assertEquals(width, right.getLeft());
        assertTrue(layout.childrenCanceledTouch);
        // The content got the down, then a cancel once the layout took over the gesture.
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL), contentEvents);
    }

    @Test
    public void aFinishedCarouselTransitionRefillsTheViewsAroundTheNewIndex() {
        MotionLayout motion = new MotionLayout(context);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(motion);
        List<View> views = Arrays.asList(new TextView(context), new TextView(context), new TextView(context));
        // Five items over three views; the views are filled around index 0, and with no item
        // before it view 0 stays invisible.
        new Carousel(motion, views, new Carousel.Adapter() {
            public int count() {
                return 5;
            }

            public void populate(View view, int index) {
                ((TextView) view).setText("item" + index);
            }
        });
        assertEquals(View.INVISIBLE, views.get(0).getVisibility());
        // Completing the transition moves on one item; progress is then reset to 0 and the views
        // are refilled around index 1, as item0 item1 item2 shows.
        motion.setProgress(1F);
        idle();
        assertEquals(0F, motion.progress, 0F);
        assertEquals(View.VISIBLE, views.get(0).getVisibility());
        assertEquals("item0 item1 item2", ((TextView) views.get(0)).getText() + " " + ((TextView) views.get(1)).getText()
                + " " + ((TextView) views.get(2)).getText());
    }

    @Test
    public void anEdgeTouchAutoScrollsFrameByFrameUntilTheRampOrTheListEnds() {
        List<Integer> deltas = new ArrayList<>();
        ListView list = new ListView(context) {
            @Override
            public void scrollListBy(int y) {
                deltas.add(y);
                super.scrollListBy(y);
            }
        };
        // 60 rows make the list much taller than the screen, so the scroll has room to ramp.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Collections.nCopies(60, "row")));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        idle();
        AutoScroller scroller = new AutoScroller(list);
        // With the Choreographer paused, frames come only as idleFor moves the clock.
        ShadowChoreographer.setPaused(true);
        // 5 px above the bottom edge, where a held touch scrolls downward.
        int bottom = list.getHeight() - 5;

        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, bottom));
        idleFor(300);
        // 300 ms at one frame per 15 ms would be 20 frames; the check asks for at least 15.
        assertTrue(deltas.size() >= 15);
        for (int i = 1; i < deltas.size(); i++) {
            assertTrue("ramping up: " + deltas, deltas.get(i) >= deltas.get(i - 1));
        }
        assertTrue(deltas.get(deltas.size() - 1) > 0);
        // Lifted: the ramp-down ends the scroll while the list could still move
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 10, bottom));
        idleFor(600);
        // After lifting, the ramp-down finishes within 600 ms while rows remain below.
        assertFalse(scroller.animating);
        assertTrue(list.canScrollList(1));
        int frames = deltas.size();
        idleFor(100);
        // No scroll step arrives once animating is false.
        assertEquals(frames, deltas.size());
        // Held on the edge: scrolls on until the list can't move further
        list.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, bottom));
        // Ten seconds of holding is enough to reach the last of 60 rows.
        idleFor(10000);
        assertFalse(scroller.animating);
        assertFalse(list.canScrollList(1));
    }

    @Test
    public void aDelayedHideFadesTheScrollbarOnlyWhenItIsInOrComingIn() {
        View bar = new View(context);
        ScrollbarFader fader = new ScrollbarFader(bar);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(bar);
        idle();
        ShadowChoreographer.setPaused(true);
        // A hide on a bar that is neither shown nor fading in starts nothing.
        fader.hide(0);
        idle();
        assertFalse(fader.fadeAnimator.isStarted());
        // Hidden while fading in: the fade-in stops and the bar fades out from where it was
        fader.show();
        fader.hide(100);
        // When the 100 ms delay expires, the fade-in stops and state 3 begins from the alpha
        // reached so far, below 0.5.
        idleFor(100);
        assertEquals(3, fader.animationState);
        assertTrue(bar.getAlpha() > 0F && bar.getAlpha() < 0.5F);
        // 600 ms more completes the fade-out to alpha 0 and state 0.
        idleFor(600);
        assertEquals(0, fader.animationState);
        assertEquals(0F, bar.getAlpha(), 0F);
        // Hidden when fully in: fades out from 1 over 500 ms; a hide while fading out changes nothing
        fader.show();
        fader.hide(1000);
        // The 1000 ms delay has only just expired, so the fade-out starts at alpha 1.
        idleFor(1000);
        assertEquals(3, fader.animationState);
        assertEquals(1F, bar.getAlpha(), 0F);
        idleFor(300);
        // 300 + 250 = 550 ms passes the 500 ms fade, so it ends on the first hide's schedule.
        fader.hide(0);
        idle();
        idleFor(250);
        assertEquals(0, fader.animationState);
    }

    @Test
    public void aPdfLoadDecodesOffTheUiThreadAndNeedsARecycleBeforeTheNext() throws Exception {
        PDFView view = new PDFView(context, null);
        // fromAsset starts decoding on a background task kept in decodingAsyncTask and leaves
        // recycled false.
        view.fromAsset("payment.pdf");
        assertFalse(view.recycled);
        DecodeTask task = (DecodeTask) view.decodingAsyncTask;
        // Waits until the task's status is no longer 0.
        Await.until("decoding", () -> task.status != 0);
        try {
            // Without a recycle in between, a second load throws IllegalStateException.
            view.fromAsset("payment.pdf");
            fail("a second load must wait for a recycle");
        } catch (IllegalStateException expected) {
        }
    }
}
