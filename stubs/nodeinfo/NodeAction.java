// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat (not served by a registry): only the members this app calls.
package nodeinfo;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

public final class NodeAction {
    public static final NodeAction SCROLL_FORWARD = new NodeAction(AccessibilityAction.ACTION_SCROLL_FORWARD);
    public static final NodeAction SCROLL_BACKWARD = new NodeAction(AccessibilityAction.ACTION_SCROLL_BACKWARD);
    // The up and down actions exist from API 23 on; before that they are null.
    public static final NodeAction SCROLL_UP = new NodeAction(Build.VERSION.SDK_INT >= 23 ? AccessibilityAction.ACTION_SCROLL_UP : null);
    public static final NodeAction SCROLL_DOWN = new NodeAction(Build.VERSION.SDK_INT >= 23 ? AccessibilityAction.ACTION_SCROLL_DOWN : null);

    // The platform AccessibilityAction
    public final Object action;

    public NodeAction(Object action) {
        this.action = action;
    }
}
