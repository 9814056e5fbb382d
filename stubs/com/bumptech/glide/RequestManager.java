// Stand-in for com.bumptech.glide.RequestManager (not served by a registry): only the members this app calls.
package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;

import com.bumptech.glide.manager.Lifecycle;

/** Image requests of one screen: paused until the screen has started. */
public class RequestManager {
    public final Lifecycle lifecycle;
    public boolean paused = true;

    /** Joins lifecycle on the main thread, wherever the manager is made. */
    public RequestManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        new Handler(Looper.getMainLooper()).post(new DispatchTask(14, this));
    }

    public void onStart() {
        paused = false;
    }
}
