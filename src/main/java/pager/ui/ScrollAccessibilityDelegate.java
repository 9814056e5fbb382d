/*
 * Supplies accessibility events, node info and scroll actions for three kinds of view chosen by
 * mode: a pager, a NestedScrollView, or any other view. Each callback first lets the base or
 * original delegate fill in defaults, and the mode's branch then adds class name, scrollability
 * and actions. In pager mode, canPage decides both which actions node info advertises and which
 * ones performAction carries out, so offered and handled actions stay in step. In scroller mode,
 * actions move by one visible page, clamped between 0 and the scroll range.
 */
package pager.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfoWrapper;
import viewsupport.AccessibilityDelegateBase;

/**
 * 模式 0 用于 ViewPager，模式 1 用于 NestedScrollView，其他模式用于抽屉子视图
 */
public final class ScrollAccessibilityDelegate extends AccessibilityDelegateBase {

    /**
     * Mode 0 relies on pager, which only the ViewPager constructor assigns.
     */
    public final int mode;
    // The pager that mode 0 reports and scrolls.
    private ViewPager pager;

    /**
     * Leaves pager unset, while canPage, which mode 0 calls, reads it.
     */
    public ScrollAccessibilityDelegate(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Each branch calls the base first, so the fields set afterwards replace its defaults.
        switch (mode) {
            case 0:
                super.onInitializeEvent(view, accessibilityEvent);
                // The ViewPager class name is reported whatever the actual subclass, so services
                // treat the view as a pager.
                accessibilityEvent.setClassName(ViewPager.class.getName());
                // The pager is scrollable when it has more than one page.
                accessibilityEvent.setScrollable(canPage(1) || canPage(-1));
                accessibilityEvent.getEventType();
                return;
            case 1:
                super.onInitializeEvent(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                // Reported as a plain ScrollView, so services apply standard scroll handling.
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // Scrollable only when the content is taller than the viewport, i.e. the scroll
                // range is above 0.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                // Max Y is the scroll range, so scrollY is reported within 0 to the range; e.g.
                // range 500 gives max Y 500.
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            default:
                super.onInitializeEvent(view, accessibilityEvent);
        }
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfoWrapper) {
        // The original delegate fills defaults into the platform node held by the wrapper before
        // each branch adds to it.
        View.AccessibilityDelegate accessibilityDelegate = originalDelegate;
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoWrapper.info;
        switch (mode) {
            case 0:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                nodeInfoWrapper.setClassName(ViewPager.class.getName());
                accessibilityNodeInfo.setScrollable(canPage(1) || canPage(-1));
                // Forward is offered before the last page, backward after the first.
                if (canPage(1)) {
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_FORWARD.action);
                }
                if (canPage(-1)) {
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_BACKWARD.action);
                }
                return;
            case 1:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                nodeInfoWrapper.setClassName(ScrollView.class.getName());
                // A disabled scroller gets only the class name, with no scroll flag or actions.
                if (nestedScrollView.isEnabled()) {
                    int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        accessibilityNodeInfo.setScrollable(true);
                        // Backward and up are offered only when not at the top; at scrollY 0
                        // neither is added.
                        if (nestedScrollView.getScrollY() > 0) {
                            accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_BACKWARD.action);
                            accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_UP.action);
                        }
                        // Forward and down are offered until scrollY reaches the range; at 500 of
                        // 500 neither is added.
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_FORWARD.action);
                            accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.SCROLL_DOWN.action);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Views marked not important for accessibility (also when hiding descendants) get
                // their parent cleared. All other views keep it.
                if (!(view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS) && !(view.getImportantForAccessibility() == View.IMPORTANT_FOR_ACCESSIBILITY_NO)) {
                    return;
                } else {
                    accessibilityNodeInfo.setParent(null);
                    return;
                }
        }
    }

    @Override
    public boolean performAction(View view, int action, Bundle bundle) {
        switch (mode) {
            case 0:
                // The base gets the first chance at every action; only actions it leaves unhandled
                // reach the paging below.
                if (super.performAction(view, action, bundle)) {
                    return true;
                }
                // Scrolling forward moves to the next page and backward to the previous one, while
                // there is one.
                if (action == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD && canPage(1)) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                    return true;
                }
                if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD && canPage(-1)) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                    return true;
                }
                // False reports that nothing moved, e.g. scroll forward on the last page.
                return false;
            case 1:
                boolean result = super.performAction(view, action, bundle);
                if (!result) {
                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                    scroll:
                    {
                        if (nestedScrollView.isEnabled()) {
                            // The step starts as the view height and is narrowed to the part
                            // visible on screen when the view has no transform, so a scroller
                            // partly off screen moves by what the user sees.
                            int height = nestedScrollView.getHeight();
                            Rect rect = new Rect();
                            if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                                height = rect.height();
                            }
                            // Scroll-forward and scroll-down fall through to the forward step.
                            // Scroll-backward and scroll-up take the backward step. Any other
                            // action is unhandled.
                            if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                                if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD || action == android.R.id.accessibilityActionScrollUp) {
                                    // Backward target is scrollY minus the inner height (height
                                    // less top and bottom padding), floored at 0; e.g. scrollY
                                    // 300, height 1000, padding 50 and 50 gives max(300 - 900, 0)
                                    // = 0, a scroll of -300.
                                    int max = Math.max(nestedScrollView.getScrollY() - ((height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()), 0);
                                    // An unchanged target means the view is already at the top, so
                                    // nothing scrolls and the action falls out as unhandled.
                                    if (max != nestedScrollView.getScrollY()) {
                                        // The x delta of 0 - scrollX also brings any horizontal
                                        // offset back to 0.
                                        nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                                        return true;
                                    }
                                    break scroll;
                                }
                                if (action != android.R.id.accessibilityActionScrollDown) {
                                    break scroll;
                                }
                            }
                            // Forward target is scrollY plus the inner height, capped at the
                            // range; e.g. scrollY 300, inner height 900, range 500 gives 500, a
                            // scroll of 200.
                            int min = Math.min(nestedScrollView.getScrollY() + ((height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop()), nestedScrollView.getScrollRange());
                            if (min != nestedScrollView.getScrollY()) {
                                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                                return true;
                            }
                        }
                    }
                    // Reached when the view is disabled, is already at the bound, or the action is
                    // not a scroll; each of these reports false.
                    result = false;
                }
                return result;
            default:
                // Other modes leave action handling entirely to the base.
                return super.performAction(view, action, bundle);
        }
    }

    // Whether the pager has a page next to the current one: 1 forward, -1 backward.
    private boolean canPage(int direction) {
        int next = pager.getCurrentItem() + direction;
        // A null adapter counts as no pages, so neither direction is possible; e.g. at item 0 of
        // 3, +1 gives 1 (true) and -1 gives -1 (false).
        return pager.getAdapter() != null && next >= 0 && next < pager.getAdapter().getCount();
    }

    /**
     * Builds mode 0 for the given pager.
     */
    public ScrollAccessibilityDelegate(ViewPager vp) {
        super();
        mode = 0;
        pager = vp;
    }
}
