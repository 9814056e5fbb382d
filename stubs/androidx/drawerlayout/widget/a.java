// Stand-in for androidx.drawerlayout.widget.DrawerLayout's drag callback (obfuscated a, not served by a registry): only the members this app calls.
package androidx.drawerlayout.widget;

import app.task.DispatchTask;

import drag.DragHelper;

/** Drag callback of one side of a DrawerLayout; a touch on its edge makes the drawer peek. */
public class a {
    /** Side served: 3 left, 5 right. */
    public final int f;
    public final DragHelper g;
    public final DrawerLayout i;
    private final Runnable peek = new DispatchTask(16, this);

    public a(DrawerLayout layout, int gravity, DragHelper helper) {
        this.i = layout;
        this.f = gravity;
        this.g = helper;
    }

    /** A finger came down on the edge: the drawer peeks out if it stays there 160 ms. */
    public void onEdgeTouched() {
        i.postDelayed(peek, 160);
    }

    /** The finger moved on or lifted: no peek. */
    public void onEdgeReleased() {
        i.removeCallbacks(peek);
    }
}
