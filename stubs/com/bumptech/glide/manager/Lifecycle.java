// Stand-in for com.bumptech.glide.manager.Lifecycle (not served by a registry): only the members this app calls.
package com.bumptech.glide.manager;

import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** The started state of the screen that request managers follow. */
public class Lifecycle {
    private final Set<RequestManager> managers = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean started;

    /** Adds manager; it starts at once if the screen already has. */
    public void e(RequestManager manager) {
        managers.add(manager);
        if (started) {
            manager.onStart();
        }
    }

    public void onStart() {
        started = true;
        for (RequestManager manager : managers) {
            manager.onStart();
        }
    }
}
