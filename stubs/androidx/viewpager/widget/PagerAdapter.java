// Stand-in for androidx.viewpager.widget.PagerAdapter (not served by a registry): only the members this app calls.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    // Tells every observer (such as a title strip) that the pages changed.
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
