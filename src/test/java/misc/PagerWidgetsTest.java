/*
 * Exercises a ViewPager with a PagerTabStrip child over a three-page adapter whose titles come
 * from a mutable array. The tests check that tab clicks move pages, that adapter changes refresh
 * the titles, and that saved state round-trips through a Parcel. They also check that
 * accessibility scroll actions move both the pager and a NestedScrollView. Because titles is a
 * field, editing it and calling notifyDataSetChanged is enough for the strip to show new text.
 */
package misc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pager.ui.PagerSavedState;
import state.ParcelableState;

@RunWith(RobolectricTestRunner.class)
public class PagerWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final String[] titles = {"A", "B", "C"};
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    };

    private ViewPager pagerWithTabs() {
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(adapter);
        // Adding the strip as a child registers it in pager.strips, which is where the tests look
        // it up.
        pager.addView(new PagerTabStrip(activity));
        return pager;
    }

    @Test
    public void tabClicksMoveThePagerBackAndForward() {
        ViewPager pager = pagerWithTabs();
        PagerTabStrip strip = (PagerTabStrip) pager.strips.get(0);
        // Three forward clicks from page 0 stop at page 2, the last page; the third click has
        // nowhere to go.
        strip.nextText.performClick();
        strip.nextText.performClick();
        strip.nextText.performClick();
        assertEquals(2, pager.getCurrentItem());
        // On page 2 the previous tab shows B.
        assertEquals("B", strip.prevText.getText().toString());
        strip.prevText.performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void adapterChangesRefreshTheTitles() {
        ViewPager pager = pagerWithTabs();
        PagerTabStrip strip = (PagerTabStrip) pager.strips.get(0);
        assertEquals("A", strip.currText.getText().toString());
        titles[0] = "First";
        adapter.notifyDataSetChanged();
        assertEquals("First", strip.currText.getText().toString());
        assertEquals("B", strip.nextText.getText().toString());
        // No offset laid out yet (-1): the titles are placed for offset 0
        assertEquals(0f, strip.lastKnownPositionOffset, 0f);
    }

    @Test
    public void savedStateSurvivesAParcel() {
        PagerSavedState state = new PagerSavedState(ParcelableState.EMPTY_STATE);
        state.position = 4;
        Bundle adapterState = new Bundle();
        adapterState.putString("page", "x");
        state.adapterState = adapterState;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // The parcel must be rewound before it is read back.
        parcel.setDataPosition(0);
        PagerSavedState read = PagerSavedState.CREATOR.createFromParcel(parcel);
        assertEquals(4, read.position);
        assertEquals("x", ((Bundle) read.adapterState).getString("page"));
        // toString ends with the saved position.
        assertTrue(read.toString().endsWith(" position=4}"));
    }

    @Test
    public void accessibilityOfPagerAndScrollView() {
        AccessibilityEvent event = AccessibilityEvent.obtain();
        ViewPager pager = pagerWithTabs();
        pager.onInitializeAccessibilityEvent(event);
        assertEquals(ViewPager.class.getName(), event.getClassName());
        assertTrue(event.isScrollable());
        AccessibilityNodeInfo pagerInfo = AccessibilityNodeInfo.obtain();
        pager.onInitializeAccessibilityNodeInfo(pagerInfo);
        // On page 0 only forward scrolling is offered.
        assertTrue(pagerInfo.getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
        assertFalse(pagerInfo.getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
        // 4096 and 8192 are the platform's scroll-forward and scroll-backward action ids.
        assertTrue(pager.performAccessibilityAction(4096, null));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.performAccessibilityAction(8192, null));
        assertEquals(0, pager.getCurrentItem());
        // Backward from page 0 has nowhere to go and reports false.
        assertFalse(pager.performAccessibilityAction(8192, null));

        NestedScrollView scroll = new NestedScrollView(activity);
        // Worked range: the viewport is 1000 high, and the 50 + 50 padding leaves 900 inside it,
        // so a 3000-high child gives a scroll range of 3000 - 900 = 2100.
        scroll.addView(new View(activity), new android.widget.FrameLayout.LayoutParams(100, 3000));
        scroll.setPadding(0, 50, 0, 50);
        scroll.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        scroll.layout(0, 0, 100, 1000);
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        scroll.onInitializeAccessibilityNodeInfo(info);
        assertTrue(info.isScrollable());
        assertTrue(info.getActionList().contains(AccessibilityAction.ACTION_SCROLL_FORWARD));
        assertFalse(info.getActionList().contains(AccessibilityAction.ACTION_SCROLL_BACKWARD));
        // One page is the height inside the padding; forward stops at the range
        assertTrue(scroll.performAccessibilityAction(4096, null));
        assertEquals(900, scroll.getScrollY());
        scroll.scrollTo(0, 1800);
        assertTrue(scroll.performAccessibilityAction(4096, null));
        // From 1800 a full page forward would reach 2700, so the scroll is clamped to 2100; at the
        // end, a further forward fails.
        assertEquals(2100, scroll.getScrollY());
        assertFalse(scroll.performAccessibilityAction(4096, null));
        assertTrue(scroll.performAccessibilityAction(8192, null));
        // Backward moves one page: 2100 - 900 = 1200.
        assertEquals(1200, scroll.getScrollY());
        scroll.setEnabled(false);
        // A disabled view refuses the scroll actions.
        assertFalse(scroll.performAccessibilityAction(8192, null));
    }
}
