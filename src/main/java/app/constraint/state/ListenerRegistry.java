/*
 * Keeps, per state id, a set of weak references to listeners so registering does not keep them
 * reachable; each call adds a new reference, and listeners must be assigned before use.
 */
package app.constraint.state;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;

public final class ListenerRegistry {

    public HashMap listeners;

    // Registers a weakly held listener under the given state id.
    public final void addListener(int stateId, StateChangeListener listener) {
        HashSet entry = (HashSet) listeners.get(stateId);
        if (entry == null) {
            entry = new HashSet();
            listeners.put(stateId, entry);
        }
        entry.add(new WeakReference<>(listener));
    }
}
