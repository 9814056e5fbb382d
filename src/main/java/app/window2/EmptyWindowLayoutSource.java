/*
 * Reports a layout with no features: each registration gets one empty layout at once, and nothing
 * is tracked afterwards.
 */
package app.window2;

import P0.LayoutConsumer;
import P0.WindowLayoutInfo;

import Q0.WindowBackend;

import android.content.Context;

import w0.DirectExecutor;

import java.util.Collections;

public final class EmptyWindowLayoutSource implements WindowBackend {

    @Override
    public void registerLayoutChangeCallback(Context context, DirectExecutor executor,
            LayoutConsumer consumer) {
        // Runs synchronously on the caller's thread, ignores context and executor, and keeps no
        // reference to the consumer.
        consumer.accept(new WindowLayoutInfo(Collections.emptyList()));
    }

    @Override
    public void unregisterLayoutChangeCallback(LayoutConsumer consumer) {
        // Do nothing; no listeners have been added.
    }
}
