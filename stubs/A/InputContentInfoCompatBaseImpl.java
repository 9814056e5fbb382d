// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat's base impl (A.InputContentInfoCompatBaseImpl, not served by a registry): only the members this app calls.
package A;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoCompatBaseImpl {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int kind;

    public InputContentInfoCompatBaseImpl(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
