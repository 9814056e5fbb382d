// Stand-in for com.bumptech.glide.manager.Lifecycle (not served by a registry): only the members this app calls.
package com.bumptech.glide.manager;

import com.bumptech.glide.RequestManager;

/** The started state of the screen that request managers follow. */
public class Lifecycle {
    public boolean started;

    /** Joins manager; it starts at once if the screen already has. */
    public void addListener(RequestManager manager) {
        if (started) {
            manager.onStart();
        }
    }
}
