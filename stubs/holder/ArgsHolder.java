// Stand-in for two library helpers that share this name here (holder.ArgsHolder, not served by a registry): Glide's
// active resources (queue, release) and the PDF viewer's load arguments (owner, source); only the members this app calls.
package holder;

import app.task.DispatchTask;

import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import refs.TrackedReference;

public class ArgsHolder {
    /** Load arguments: the view to load into and the document source. */
    public Object owner;
    public Object source;

    /** Objects in use, by key; an entry goes when its object is collected. */
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
    public final Map<Object, TrackedReference> active = new ConcurrentHashMap<>();

    public ArgsHolder(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    /** Active resources: a cleaner thread at background priority releases collected entries. */
    public ArgsHolder() {
        Thread cleaner = new Thread(new DispatchTask(12, new DispatchTask(13, this)), "glide-active-resources");
        cleaner.setDaemon(true);
        cleaner.start();
    }

    /** Keeps value as the one in use under key. */
    public void activate(Object key, Object value) {
        active.put(key, new TrackedReference(key, value, queue));
    }

    /** Drops ref's entry unless the key has been taken by a newer one. */
    public void release(TrackedReference ref) {
        active.remove(ref.key, ref);
    }
}
