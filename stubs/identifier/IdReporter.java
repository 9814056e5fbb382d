// Stand-in for the device identifier SDK's client (identifier.IdReporter, not served by a registry): only the members this app calls.
package identifier;

import android.content.Context;

import iddb.IdDatabase;

/**
 * Counts of OAID, VAID and AAID reads from the system identifier provider: asked, answered,
 * failed, answered from the cache.
 */
public class IdReporter {
    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static int oaidCount, oaidSuccessCount, oaidFailCount, oaidCacheCount;
    public static int vaidCount, vaidSuccessCount, vaidFailCount, vaidCacheCount;
    public static int aaidCount, aaidSuccessCount, aaidFailCount, aaidCacheCount;
    public static IdDatabase database;

    public IdReporter(Context context) {
        database = new IdDatabase(context);
    }

    /** One id type's counts as the provider stores them. */
    public static String formatStats(IdReporter reporter, int count, int success, int fail, int cache) {
        return count + "," + success + "," + fail + "," + cache;
    }
}
