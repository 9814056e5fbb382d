// Stand-in for the device identifier SDK's client (identifier.IdReporter, not served by a registry): only the members this app calls.
package identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.task.DispatchTask;

import iddb.IdDatabase;

/**
 * Reads the OAID, VAID and AAID from the system identifier provider and counts each read:
 * asked, answered, failed, answered from the cache. report() sends the counts back to the
 * provider on a background thread.
 */
public class IdReporter {
    public static final String AUTHORITY = "com.vivo.vms.IdProvider";

    public static int oaidCount, oaidSuccessCount, oaidFailCount, oaidCacheCount;
    public static int vaidCount, vaidSuccessCount, vaidFailCount, vaidCacheCount;
    public static int aaidCount, aaidSuccessCount, aaidFailCount, aaidCacheCount;
    public static IdDatabase database;

    private static final Executor worker = Executors.newSingleThreadExecutor();

    public IdReporter(Context context) {
        database = new IdDatabase(context);
    }

    /** One id ("OAID", "VAID" or "AAID"), or null when the provider has none. */
    public synchronized String getId(String type) {
        count(type, 0);
        String id = database.cache.get(type);
        if (id != null) {
            count(type, 3);
            return id;
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/" + type);
        try (Cursor cursor = database.context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
        } catch (RuntimeException e) {
            id = null;
        }
        if (id == null) {
            count(type, 2);
            return null;
        }
        database.cache.put(type, id);
        count(type, 1);
        return id;
    }

    /** Sends the counts to the provider and clears them, off the calling thread. */
    public void report() {
        worker.execute(new DispatchTask(26, this));
    }

    /** One id type's counts as the provider stores them. */
    public static String formatStats(IdReporter reporter, int count, int success, int fail, int cache) {
        return count + "," + success + "," + fail + "," + cache;
    }

    private static void count(String type, int what) {
        switch (type) {
            case "OAID":
                if (what == 0) oaidCount++; else if (what == 1) oaidSuccessCount++; else if (what == 2) oaidFailCount++; else oaidCacheCount++;
                break;
            case "VAID":
                if (what == 0) vaidCount++; else if (what == 1) vaidSuccessCount++; else if (what == 2) vaidFailCount++; else vaidCacheCount++;
                break;
            default:
                if (what == 0) aaidCount++; else if (what == 1) aaidSuccessCount++; else if (what == 2) aaidFailCount++; else aaidCacheCount++;
                break;
        }
    }
}
