package pager.ui;

// Marks a listener that ViewPager keeps up to date with its pages (PagerTitleObserver).
public interface PageChangeListener {
}
