/*
 * Fans out one context's layout updates to its consumers: accept or updateLayout converts the
 * extension info, stores it as lastValue and pushes it to each consumer, while addConsumer replays
 * lastValue to a newcomer. One ReentrantLock guards both the consumer set and lastValue, and the
 * registries also take it directly when removing consumers.
 */
package app.window2;

import P0.LayoutConsumer;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutInfoPublisher implements W.Consumer, Consumer {

    public final Context context;
    public final ReentrantLock lock;
    public final LinkedHashSet<LayoutConsumer> consumers;
    public P0.WindowLayoutInfo lastValue;

    public LayoutInfoPublisher(Context ctx) {
        this.context = ctx;
        lock = new ReentrantLock();
        consumers = new LinkedHashSet<>();
    }

    // Converts the extension layout info and forwards it to every registered consumer.
    public void updateLayout(WindowLayoutInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        lock.lock();
        try {
            // Converting and storing under the lock keeps lastValue equal to what each consumer
            // receives.
            this.lastValue = ExtensionsLayoutAdapter.translate(this.context, value);
            Iterator<LayoutConsumer> it = consumers.iterator();
            while (it.hasNext()) {
                W.Consumer consumer = it.next();
                consumer.accept(this.lastValue);
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void accept(Object o) {
        updateLayout((WindowLayoutInfo) o);
    }

    public void addConsumer(LayoutConsumer consumer) {
        lock.lock();
        try {
            // Replay comes before insertion, so a new consumer gets the latest value exactly once,
            // or nothing if no update has arrived yet.
            if (lastValue != null) {
                consumer.accept(lastValue);
            }
            consumers.add(consumer);
        } finally {
            lock.unlock();
        }
    }
}
