// Stand-in for the device identifier SDK's store (iddb.IdDatabase, not served by a registry): only the members this app calls.
package iddb;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The context the identifier provider is reached through, and the ids already read. */
public class IdDatabase {
    public final Context context;
    public final Map<String, String> cache = new HashMap<>();

    public IdDatabase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
