// Stand-in for Glide's active resource weak reference (refs.TrackedReference, not served by a registry): only the members this app calls.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Weak reference to an object in use, with the key it is kept under. */
public class TrackedReference extends WeakReference<Object> {
    public final Object key;

    public TrackedReference(Object key, Object value, ReferenceQueue<Object> queue) {
        super(value, queue);
        this.key = key;
    }
}
