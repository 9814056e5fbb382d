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
        // Runs when the adapter's data changes, refreshing the titles for the current item.
        PagerTitleStrip strip = this.strip;
        float offset;
        int selectedItem = strip.V.getCurrentItem();
        strip.V.getAdapter();
        strip.b(selectedItem);
        // A negative or NaN offset falls back to 0, because the negated comparison is true for
        // NaN.
        if (!(strip.d0 >= 0.0f)) {
            offset = 0.0f;
        } else {
            offset = strip.d0;
        }
        strip.c(strip.V.getCurrentItem(), offset, true);
    }
}
