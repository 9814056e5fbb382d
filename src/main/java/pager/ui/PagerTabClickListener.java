/*
 * Turns a click on a tab strip into a one-page step on the strip's pager, moving back or forward
 * from the current item according to mode.
 */
package pager.ui;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

/**
 * 模式 0 切换到上一页，其他模式切换到下一页
 */
public final class PagerTabClickListener implements View.OnClickListener {

    public final int mode;
    public final PagerTabStrip strip;

    public PagerTabClickListener(PagerTabStrip strip, int mode) {
        this.mode = mode;
        this.strip = strip;
    }

    @Override
    public final void onClick(View v) {
        // The pager is read from the strip on each click.
        ViewPager vp = strip.pager;
        switch (mode) {
            case 0:
                vp.setCurrentItem(vp.getCurrentItem() - 1);
                return;
            default:
                vp.setCurrentItem(vp.getCurrentItem() + 1);
        }
    }


}
