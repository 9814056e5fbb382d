// Stand-in for com.bumptech.glide.RequestManager (not served by a registry): only the members this app calls.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;

/** Image requests of one screen: paused until the screen has started. */
public class RequestManager {
    public Lifecycle X;
    public boolean paused = true;

    public void onStart() {
        paused = false;
    }
}
