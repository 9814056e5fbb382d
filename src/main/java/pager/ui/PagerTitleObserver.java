/*
 * Refreshes a title strip when the pager's adapter data changes: it redraws the title text for the
 * current page, then repositions titles using the last known scroll offset.
 */
package pager.ui;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;

public final class PagerTitleObserver extends DataSetObserver implements PageChangeListener, AdapterChangeListener {
    public final PagerTitleStrip strip;

    public PagerTitleObserver(PagerTitleStrip pagerTitleStrip) {
        super();
        this.strip = pagerTitleStrip;
    }

    @Override
    public final void onChanged() {
        float offset;
        int selectedItem = strip.pager.getCurrentItem();
        strip.pager.getAdapter();
        strip.updateText(selectedItem);
        // A negative or NaN offset fails this test and becomes 0; e.g. -1 gives 0, while 0.4 stays
        // 0.4.
        if (!(strip.lastKnownPositionOffset >= 0.0f)) {
            offset = 0.0f;
        } else {
            offset = strip.lastKnownPositionOffset;
        }
        strip.updateTextPositions(strip.pager.getCurrentItem(), offset, true);
    }
}
