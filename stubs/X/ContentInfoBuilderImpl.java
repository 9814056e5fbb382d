// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (obfuscated X.d_2, not served by a registry): only the members this app calls.
package X;

import android.net.Uri;
import android.os.Bundle;

public interface ContentInfoBuilderImpl {
    ContentInfoCompat build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
