// Stand-in for androidx.core.view.AccessibilityDelegateCompat (not served by a registry): only the members this app calls.
package viewsupport;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import nodeinfo.NodeInfoWrapper;

public class AccessibilityDelegateBase {
    // The platform's own behaviour, which every default here falls back on.
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();
    // What a view is given (View.setAccessibilityDelegate): it routes the platform calls to this object.
    public final View.AccessibilityDelegate bridge = new View.AccessibilityDelegate() {
        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            onInitializeEvent(host, event);
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
            onInitializeNodeInfo(host, new NodeInfoWrapper(info));
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            return performAction(host, action, args);
        }
    };

    public void onInitializeEvent(View host, AccessibilityEvent event) {
        originalDelegate.onInitializeAccessibilityEvent(host, event);
    }

    public void onInitializeNodeInfo(View host, NodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.info);
    }

    public boolean performAction(View host, int action, Bundle args) {
        return originalDelegate.performAccessibilityAction(host, action, args);
    }
}
