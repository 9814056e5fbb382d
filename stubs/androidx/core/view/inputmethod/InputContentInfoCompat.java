// Stand-in for androidx.core.view.inputmethod.InputContentInfoCompat (not served by a registry): only the members this app calls.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

import app.event.Dispatcher;

/** Content an input method commits: a content URI, its description and an optional link. */
public final class InputContentInfoCompat {
    /** Holds the API level's implementation. */
    public final Dispatcher impl;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        impl = new Dispatcher(contentUri, description, linkUri);
    }
}
