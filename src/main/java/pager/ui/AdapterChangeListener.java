package pager.ui;

// Marks a listener that follows the adapter a ViewPager shows (PagerTitleObserver).
public interface AdapterChangeListener {
}
