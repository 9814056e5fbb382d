// Stand-in for androidx.window.layout.adapter.WindowBackend (obfuscated Q0.a, not served by a registry): only the members this app calls.
package Q0;

import android.content.Context;

import P0.LayoutConsumer;
import w0.DirectExecutor;

public interface WindowBackend {
    // Starts sending the context's window layout to the consumer.
    void registerLayoutChangeCallback(Context context, DirectExecutor executor, LayoutConsumer consumer);

    // Stops sending to the consumer.
    void unregisterLayoutChangeCallback(LayoutConsumer consumer);
}
