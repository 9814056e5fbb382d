// Stand-in for androidx.core.view.ContentInfoCompat.Compat (obfuscated X.f_2, not served by a registry): only the members this app calls.
package X;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoImpl {
    ContentInfo getWrapped();

    int getFlags();

    ClipData getClip();

    int getSource();
}
