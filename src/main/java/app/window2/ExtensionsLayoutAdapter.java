package app.window2;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutInfo;

import P0.l_2;

import java.util.ArrayList;
import java.util.Collections;

// Turns the extensions' layout info into the app's own (P0.l_2).
public abstract class ExtensionsLayoutAdapter {
    // The display features are copied, so later changes on the device side do not leak in.
    public static l_2 translate(Context context, WindowLayoutInfo info) {
        return new l_2(Collections.unmodifiableList(new ArrayList(info.getDisplayFeatures())));
    }
}
