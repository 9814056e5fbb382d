// Stand-in for a library value holder (box.ValueBox, not served by a registry): only the members this app calls.
package box;

import android.os.Handler;

import app.task.DispatchTask;

/** Holds one value handed from one thread to another. */
public class ValueBox {
    public volatile Object value;

    /** Hands value to handler's thread: the box stays reachable until a task there has read it. */
    public void handTo(Handler handler, Object value) {
        this.value = value;
        handler.post(new DispatchTask(this, 0));
    }
}
