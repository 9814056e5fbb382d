// Stand-in for androidx.window.layout.adapter.WindowBackend (obfuscated Q0.a, not served by a registry): only the members this app calls.
package Q0;

import android.content.Context;

import P0.i_2;
import w0.c_2;

public interface a {
    // Starts sending the context's window layout to the consumer.
    void a(Context context, c_2 executor, i_2 consumer);

    // Stops sending to the consumer.
    void b(i_2 consumer);
}
