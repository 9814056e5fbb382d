// Stand-in for the device identifier SDK's store (iddb.IdDatabase, not served by a registry): only the members this app calls.
package iddb;

import android.content.Context;

/** The context the identifier provider is reached through. */
public class IdDatabase {
    public final Context context;

    public IdDatabase(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
