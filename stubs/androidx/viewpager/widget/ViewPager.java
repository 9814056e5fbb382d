// Stand-in for androidx.viewpager.widget.ViewPager (not served by a registry): only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import app.task.DispatchTask;

import pager.ui.ScrollAccessibilityDelegate;

public class ViewPager extends ViewGroup {
    public PagerAdapter adapter;
    public int currentItem;
    // 0 idle, 1 dragging, 2 settling
    public int scrollState;
    // Title strips among the children, kept in step with the adapter and the current page
    public final ArrayList<PagerTitleStrip> strips = new ArrayList<>();
    private final Runnable endScroll = new DispatchTask(2, this);

    public ViewPager(Context context) {
        super(context);
        setAccessibilityDelegate(new ScrollAccessibilityDelegate(this).bridge);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(PagerAdapter newAdapter) {
        adapter = newAdapter;
        currentItem = 0;
        for (PagerTitleStrip strip : strips) {
            strip.updateAdapter(newAdapter);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    // Moves to the page, clamped to the adapter's pages; without pages nothing moves.
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, adapter.getCount() - 1));
        for (PagerTitleStrip strip : strips) {
            strip.updateText(currentItem);
            strip.updateTextPositions(currentItem, 0f, false);
        }
        // Settles on the page; the scroll ends with the next frame.
        setScrollState(2);
        removeCallbacks(endScroll);
        postOnAnimation(endScroll);
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof PagerTitleStrip) {
            PagerTitleStrip strip = (PagerTitleStrip) child;
            strip.pager = this;
            strips.add(strip);
            strip.updateAdapter(adapter);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (strips.remove(child)) {
            ((PagerTitleStrip) child).updateAdapter(null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
