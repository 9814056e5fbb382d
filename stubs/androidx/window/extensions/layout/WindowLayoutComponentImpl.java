// Stand-in for androidx.window.extensions.layout.WindowLayoutComponentImpl (a device's window extensions, part of its system image; not served by a registry): the WindowLayoutComponent the app's window layout registries are handed.
package androidx.window.extensions.layout;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Keeps the listeners the app registers and sends them the layout when the device folds. */
public class WindowLayoutComponentImpl implements WindowLayoutComponent {
    public final List<java.util.function.Consumer> activityListeners = new ArrayList<>();
    public final List<androidx.window.extensions.core.util.function.Consumer> contextListeners = new ArrayList<>();

    public void addWindowLayoutInfoListener(Activity a, java.util.function.Consumer<WindowLayoutInfo> c) {
        activityListeners.add(c);
    }

    public void removeWindowLayoutInfoListener(java.util.function.Consumer<WindowLayoutInfo> c) {
        activityListeners.remove(c);
    }

    public void addWindowLayoutInfoListener(Context context, androidx.window.extensions.core.util.function.Consumer<WindowLayoutInfo> c) {
        contextListeners.add(c);
    }

    public void removeWindowLayoutInfoListener(androidx.window.extensions.core.util.function.Consumer<WindowLayoutInfo> c) {
        contextListeners.remove(c);
    }

    /** The device folds: a window now crosses this display feature. */
    public void fold(String feature) {
        WindowLayoutInfo info = new WindowLayoutInfo(Arrays.asList(feature));
        new ArrayList<>(activityListeners).forEach(c -> c.accept(info));
        new ArrayList<>(contextListeners).forEach(c -> c.accept(info));
    }
}
