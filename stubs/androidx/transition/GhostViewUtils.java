// Stand-in for androidx.transition's ghost view creation (GhostViewUtils, not served by a registry): only the members this app calls.
package androidx.transition;

import android.graphics.Matrix;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.event.Dispatcher;

import java.lang.reflect.InvocationTargetException;

/** A ghost draws a view in a parent's overlay while a transition moves it; the platform's hidden GhostView does it. */
public final class GhostViewUtils {
    /** Adds a ghost of view over viewGroup (matrix null: computed), or returns null where the platform has none. */
    public static K0.GhostView addGhost(View view, ViewGroup viewGroup, Matrix matrix) {
        if (!Dispatcher.ghostViewAddLoaded) {
            Dispatcher.loadGhostViewClass();
            try {
                Dispatcher.ghostViewAddMethod = Dispatcher.ghostViewClass.getDeclaredMethod("addGhost", View.class, ViewGroup.class, Matrix.class);
                Dispatcher.ghostViewAddMethod.setAccessible(true);
            } catch (NoSuchMethodException | NullPointerException e) {
                Log.i("GhostViewApi21", "Failed to retrieve addGhost method", e);
            }
            Dispatcher.ghostViewAddLoaded = true;
        }
        if (Dispatcher.ghostViewAddMethod == null) {
            return null;
        }
        try {
            return new Dispatcher(25, Dispatcher.ghostViewAddMethod.invoke(null, view, viewGroup, matrix));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
