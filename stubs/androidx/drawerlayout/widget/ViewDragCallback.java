// Stand-in for androidx.drawerlayout.widget.DrawerLayout's drag callback (obfuscated a, not served by a registry): only the members this app calls.
package androidx.drawerlayout.widget;

import app.task.DispatchTask;

import drag.DragHelper;

/** Drag callback of one side of a DrawerLayout. */
public class ViewDragCallback {
    /** Side served: 3 left, 5 right. */
    public final int absGravity;
    public final DragHelper dragger;
    public final DrawerLayout drawerLayout;
    /** Peeks the drawer out. */
    public final Runnable peek = new DispatchTask(16, this);

    public ViewDragCallback(DrawerLayout layout, int gravity, DragHelper helper) {
        this.drawerLayout = layout;
        this.absGravity = gravity;
        this.dragger = helper;
    }

    /** A finger came down on this side's edge: the drawer peeks unless it lifts within 160 ms. */
    public void onEdgeTouched() {
        drawerLayout.postDelayed(peek, 160);
    }
}
