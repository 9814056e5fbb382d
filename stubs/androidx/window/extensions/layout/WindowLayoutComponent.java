// Stand-in for androidx.window.extensions.layout.WindowLayoutComponent (the device's window extensions host, not served by a registry): only the members this app calls.
package androidx.window.extensions.layout;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;

// Implemented by the device: it reports the layout of a window to each listener until removed.
public interface WindowLayoutComponent {
    void addWindowLayoutInfoListener(Activity activity, java.util.function.Consumer<WindowLayoutInfo> consumer);

    // Called by reflection: L0.ConsumerAdapter hands it to app.window2.ActivityLayoutRegistry for the removal.
    void removeWindowLayoutInfoListener(java.util.function.Consumer<WindowLayoutInfo> consumer);

    void addWindowLayoutInfoListener(Context context, Consumer<WindowLayoutInfo> consumer);

    void removeWindowLayoutInfoListener(Consumer<WindowLayoutInfo> consumer);
}
