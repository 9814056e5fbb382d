// Stand-in for androidx.viewpager.widget.PagerTitleStrip (not served by a registry): only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import pager.ui.PagerTitleObserver;

// Shows the titles of the previous, current and next page; a child of a ViewPager.
public class PagerTitleStrip extends ViewGroup {
    public ViewPager pager;
    // The page offset last laid out; -1 until the first layout
    public float lastKnownPositionOffset = -1f;
    public final TextView prevText;
    public final TextView currText;
    public final TextView nextText;
    public final PagerTitleObserver observer = new PagerTitleObserver(this);
    public PagerAdapter watched;

    public PagerTitleStrip(Context context) {
        super(context);
        prevText = new TextView(context);
        currText = new TextView(context);
        nextText = new TextView(context);
        addView(prevText);
        addView(currText);
        addView(nextText);
    }

    // Follows the pager's new adapter: its data changes reach the observer.
    public void updateAdapter(PagerAdapter adapter) {
        if (watched != null) {
            watched.unregisterDataSetObserver(observer);
        }
        watched = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            updateText(pager.getCurrentItem());
        }
    }

    // Shows the titles around the current page; a side with no page stays empty.
    public void updateText(int currentItem) {
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter != null ? adapter.getCount() : 0;
        prevText.setText(currentItem >= 1 && adapter != null ? adapter.getPageTitle(currentItem - 1) : null);
        currText.setText(currentItem < count ? adapter.getPageTitle(currentItem) : null);
        nextText.setText(currentItem + 1 < count ? adapter.getPageTitle(currentItem + 1) : null);
        requestLayout();
    }

    // Slides the titles by the page offset (a whole page moves them half the strip's width).
    public void updateTextPositions(int position, float offset, boolean force) {
        if (!force && offset == lastKnownPositionOffset) {
            return;
        }
        lastKnownPositionOffset = offset;
        float shift = -offset * getWidth() / 2f;
        prevText.setTranslationX(shift);
        currText.setTranslationX(shift);
        nextText.setTranslationX(shift);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int third = (r - l) / 3;
        prevText.layout(0, 0, third, b - t);
        currText.layout(third, 0, 2 * third, b - t);
        nextText.layout(2 * third, 0, r - l, b - t);
    }
}
