// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's API 25 impl (obfuscated Z.g_2, not served by a registry): only the members this app calls.
package Z;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class g_2 {
    public final InputContentInfo info;

    public g_2(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
