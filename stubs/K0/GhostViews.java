// Stand-in for androidx.transition's GhostView helpers (not served by a registry): only the members this app calls.
package K0;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import app.event.Dispatcher;

/**
 * Draws a view in an overlay of parent while it is hidden in place, through the platform's
 * hidden GhostView class; the lookups are done once per process.
 */
public final class GhostViews {
    /** The ghost of view, or null when the platform has no GhostView. */
    public static m addGhost(View view, ViewGroup parent, Matrix matrix) {
        Dispatcher.loadGhostViewClass();
        if (!Dispatcher.ghostViewAddLoaded) {
            Dispatcher.ghostViewAddLoaded = true;
            try {
                Dispatcher.ghostViewAddMethod = Dispatcher.ghostViewClass.getDeclaredMethod("addGhost", View.class, ViewGroup.class, Matrix.class);
                Dispatcher.ghostViewAddMethod.setAccessible(true);
            } catch (Exception e) {
                Dispatcher.ghostViewAddMethod = null;
            }
        }
        if (Dispatcher.ghostViewAddMethod == null) {
            return null;
        }
        try {
            return new Dispatcher(25, Dispatcher.ghostViewAddMethod.invoke(null, view, parent, matrix));
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
