package app.window2;

import L0.ConsumerAdapter;

import M0.Subscription;

import P0.LayoutConsumer;

import Q0.WindowBackend;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import w0.DirectExecutor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.internal.Reflection;

/**
 * Shares one LayoutInfoPublisher per Context among all of that context's consumers. Only Activity
 * contexts get an extension registration, made for the first consumer and released with the last.
 */
public final class ActivityLayoutRegistry implements WindowBackend {
    public final WindowLayoutComponent component;
    public final ConsumerAdapter extensionsAdapter;
    public final ReentrantLock lock;
    public final LinkedHashMap<Context, LayoutInfoPublisher> contextToListener;
    public final LinkedHashMap<LayoutConsumer, Context> consumerToContext;
    public final LinkedHashMap<LayoutInfoPublisher, Subscription> listenerToRegistration;

    public ActivityLayoutRegistry(WindowLayoutComponent component,
            ConsumerAdapter extensionsAdapter) {
        this.component = component;
        this.extensionsAdapter = extensionsAdapter;
        this.lock = new ReentrantLock();
        this.contextToListener = new LinkedHashMap<>();
        this.consumerToContext = new LinkedHashMap<>();
        this.listenerToRegistration = new LinkedHashMap<>();
    }

    @Override
    public void registerLayoutChangeCallback(Context context, DirectExecutor executor,
            LayoutConsumer consumer) {
        // Both calls take the registry lock before any publisher lock, including the one inside
        // addConsumer. Keep this order to avoid deadlock.
        lock.lock();
        try {
            LayoutInfoPublisher listener = contextToListener.get(context);
            if (listener != null) {
                // A consumer joining a known context gets the cached layout at once, if there is
                // one.
                listener.addConsumer(consumer);
                consumerToContext.put(consumer, context);
            } else {
                LayoutInfoPublisher newListener = new LayoutInfoPublisher(context);
                contextToListener.put(context, newListener);
                // A consumer maps to one context; registering it under another context replaces
                // this entry.
                consumerToContext.put(consumer, context);
                newListener.addConsumer(consumer);
                // Non-Activity contexts get no registration. Their publisher receives one empty
                // layout at once, and later consumers get it by replay.
                if (context instanceof Activity) {
                    // If the context is an Activity, pass it directly.
                    final Subscription registration =
                            extensionsAdapter.createSubscription(component,
                                    Reflection.getOrCreateKotlinClass(WindowLayoutInfo.class),
                                    (Activity) context,
                                    new LayoutInfoReference(1, newListener, /* targetType */
                                            LayoutInfoPublisher.class, /* method */
                                            "accept", /* methodSignature */
                                            "accept(Landroidx/window/extensions/layout/WindowLayoutInfo;)V", /* flags */
                                            0));
                    // Add the registration to the known list of listeners.
                    listenerToRegistration.put(newListener, registration);
                } else {
                    // If the context isn't an Activity, then provide an empty WindowLayoutInfo.
                    newListener.updateLayout(new WindowLayoutInfo(Collections.emptyList()));
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void unregisterLayoutChangeCallback(LayoutConsumer consumer) {
        lock.lock();
        try {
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
            // Within this class consumers are added only under the registry lock, so this
            // emptiness check cannot race with a registration.
            if (ref.isEmpty()) {
                contextToListener.remove(key);
                // The last consumer for the Context has been removed, so remove the registration
                // from the extensions, so we stop receiving updates.
                Subscription reg = listenerToRegistration.remove(publisher);
                // Null for non-Activity contexts, which never registered.
                if (reg != null) {
                    try {
                        reg.removeMethod.invoke(reg.target, reg.listener);
                    } catch (Throwable t) {
                        // Rethrows the failure unchanged; the finally block still releases the
                        // registry lock.
                        throw sneakyThrow(t);
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
