// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat (obfuscated X.d_2, not served by a registry): only the members this app calls.
package X;

import android.net.Uri;
import android.os.Bundle;

public interface d_2 {
    g_2 b();

    void d(Bundle extras);

    void l(Uri linkUri);

    void n(int flags);
}
