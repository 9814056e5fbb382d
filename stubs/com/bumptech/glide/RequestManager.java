// Stand-in for com.bumptech.glide.RequestManager (not served by a registry): only the members this app calls.
package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.Lifecycle;

import app.task.DispatchTask;

/** Image requests of one screen: paused until the screen has started. */
public class RequestManager {
    public final Lifecycle X;
    public boolean paused = true;

    /** Joins lifecycle on the main thread, where lifecycle changes happen. */
    public RequestManager(Lifecycle lifecycle) {
        this.X = lifecycle;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycle.e(this);
        } else {
            new Handler(Looper.getMainLooper()).post(new DispatchTask(14, this));
        }
    }

    public void onStart() {
        paused = false;
    }
}
