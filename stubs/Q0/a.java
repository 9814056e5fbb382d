// Stand-in for androidx.window.layout.adapter.WindowBackend (obfuscated Q0.a, not served by a registry): only the members this app calls.
package Q0;

import android.content.Context;

import P0.LayoutConsumer;
import w0.c_2;

public interface a {
    // Starts sending the context's window layout to the consumer.
    void a(Context context, c_2 executor, LayoutConsumer consumer);

    // Stops sending to the consumer.
    void b(LayoutConsumer consumer);
}
