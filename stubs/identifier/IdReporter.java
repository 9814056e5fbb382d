// Stand-in for the device identifier SDK's client (identifier.IdReporter, not served by a registry): only the members this app calls.
package identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import app.task.DispatchTask;

import iddb.IdDatabase;

/**
 * Reads ids from the system identifier provider and counts OAID, VAID and AAID reads: asked,
 * answered, failed, answered from the cache. The counts go to the provider every REPORT_PERIOD.
 */
public class IdReporter {
    public static final String AUTHORITY = "com.vivo.vms.IdProvider";
    public static final long REPORT_PERIOD = 60 * 60 * 1000L;

    public static int oaidCount, oaidSuccessCount, oaidFailCount, oaidCacheCount;
    public static int vaidCount, vaidSuccessCount, vaidFailCount, vaidCacheCount;
    public static int aaidCount, aaidSuccessCount, aaidFailCount, aaidCacheCount;
    public static IdDatabase database;
    private String oaid;

    public IdReporter(Context context) {
        database = new IdDatabase(context);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new DispatchTask(26, IdReporter.this).run();
                handler.postDelayed(this, REPORT_PERIOD);
            }
        }, REPORT_PERIOD);
    }

    /** The OAID: from the cache once known, else asked of the provider (null when it has none). */
    public String getOAID() {
        oaidCount++;
        if (oaid != null) {
            oaidCacheCount++;
            return oaid;
        }
        Uri uri = Uri.parse("content://" + AUTHORITY + "/IdentifierId/OAID");
        try (Cursor cursor = database.context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                oaid = cursor.getString(cursor.getColumnIndexOrThrow("value"));
            }
        }
        if (oaid != null) {
            oaidSuccessCount++;
        } else {
            oaidFailCount++;
        }
        return oaid;
    }

    /** One id type's counts as the provider stores them. */
    public static String formatStats(IdReporter reporter, int count, int success, int fail, int cache) {
        return count + "," + success + "," + fail + "," + cache;
    }
}
