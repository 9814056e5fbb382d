/*
 * Shares one extension listener per Context among any number of consumers. Only the first consumer
 * of a context creates a LayoutInfoPublisher and registers it with the WindowLayoutComponent;
 * later consumers join that publisher and receive its last value. The two maps record which
 * publisher serves each context and which context each consumer belongs to, and all access to them
 * happens under the registry lock.
 */
package app.window2;

import P0.LayoutConsumer;

import Q0.WindowBackend;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import w0.DirectExecutor;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutRegistry implements WindowBackend {
    public final WindowLayoutComponent component;
    public final ReentrantLock lock;
    public final LinkedHashMap<Context, LayoutInfoPublisher> contextToListener;
    public final LinkedHashMap<LayoutConsumer, Context> consumerToContext;

    public WindowLayoutRegistry(WindowLayoutComponent component) {
        this.component = component;
        lock = new ReentrantLock();
        contextToListener = new LinkedHashMap<>();
        consumerToContext = new LinkedHashMap<>();
    }

    @Override
    public void registerLayoutChangeCallback(Context context, DirectExecutor executor,
            LayoutConsumer consumer) {
        // Same order as unregistering: the registry lock first, then the publisher lock inside addConsumer.
        lock.lock();
        try {
            LayoutInfoPublisher listener = contextToListener.get(context);
            if (listener != null) {
                listener.addConsumer(consumer);
                consumerToContext.put(consumer, context);
            } else {
                LayoutInfoPublisher newListener = new LayoutInfoPublisher(context);
                contextToListener.put(context, newListener);
                consumerToContext.put(consumer, context);
                // The consumer is added before the extension listener is registered, so an update
                // delivered during registration already reaches it.
                newListener.addConsumer(consumer);
                component.addWindowLayoutInfoListener(
                        context,
                        newListener
                );
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unregisterLayoutChangeCallback(LayoutConsumer consumer) {
        lock.lock();
        try {
            // An unknown or already removed consumer returns without changing anything.
            Context key = consumerToContext.get(consumer);
            if (key == null) {
                // Context is null - we haven't registered this consumer.
                return;
            }
            LayoutInfoPublisher publisher = contextToListener.get(key);
            if (publisher == null) {
                // No publisher is registered for this context.
                return;
            }
            publisher.lock.lock();
            Set<LayoutConsumer> ref;
            try {
                ref = publisher.consumers;
                ref.remove(consumer);
            } finally {
                publisher.lock.unlock();
            }
            consumerToContext.remove(consumer);
            // ref is the publisher's live set; consumers are added only under the registry lock
            // held here, so it cannot gain a consumer before this check.
            if (ref.isEmpty()) {
                contextToListener.remove(key);
                // Once detached, the publisher gets no more updates, and a later registration for
                // the same context builds a new one.
                component.removeWindowLayoutInfoListener(publisher);
            }
        } finally {
            lock.unlock();
        }
    }
}
