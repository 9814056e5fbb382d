// Stand-in for androidx.viewpager.widget.PagerTabStrip (not served by a registry): only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;

import pager.ui.PagerTabClickListener;

// A title strip whose side titles are tabs: a click on one moves the pager towards it.
public class PagerTabStrip extends PagerTitleStrip {
    public PagerTabStrip(Context context) {
        super(context);
        prevText.setOnClickListener(new PagerTabClickListener(this, 0));
        nextText.setOnClickListener(new PagerTabClickListener(this, 1));
    }
}
