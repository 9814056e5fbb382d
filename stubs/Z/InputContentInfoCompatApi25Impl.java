// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's API 25 impl (Z.InputContentInfoCompatApi25Impl, not served by a registry): only the members this app calls.
package Z;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompatApi25Impl {
    public final InputContentInfo info;

    public InputContentInfoCompatApi25Impl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
