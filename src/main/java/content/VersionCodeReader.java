package content;

import android.content.pm.PackageInfo;

public abstract class VersionCodeReader {
    // API 28+: the full version code, major part included.
    public static long getLongVersionCode(PackageInfo packageInfo) {
        return packageInfo.getLongVersionCode();
    }
}
