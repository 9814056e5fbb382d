package app.window2;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Collections;

// Turns the extensions' layout info into the app's own (P0.WindowLayoutInfo).
public abstract class ExtensionsLayoutAdapter {
    // The display features are copied, so later changes on the device side do not leak in.
    public static P0.WindowLayoutInfo translate(Context context, WindowLayoutInfo info) {
        return new P0.WindowLayoutInfo(Collections.unmodifiableList(new ArrayList(info.getDisplayFeatures())));
    }
}
