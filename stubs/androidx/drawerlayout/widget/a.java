// Stand-in for androidx.drawerlayout.widget.DrawerLayout's drag callback (obfuscated a, not served by a registry): only the members this app calls.
package androidx.drawerlayout.widget;

import app.task.DispatchTask;

import drag.DragHelper;

/** Drag callback of one side of a DrawerLayout. */
public class a {
    /** Side served: 3 left, 5 right. */
    public final int f;
    public final DragHelper g;
    public final DrawerLayout i;
    /** Peeks the drawer out. */
    public final Runnable peek = new DispatchTask(16, this);

    public a(DrawerLayout layout, int gravity, DragHelper helper) {
        this.i = layout;
        this.f = gravity;
        this.g = helper;
    }

    /** A finger came down on this side's edge: the drawer peeks unless it lifts within 160 ms. */
    public void onEdgeTouched() {
        i.postDelayed(peek, 160);
    }
}
