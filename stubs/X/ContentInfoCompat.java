// Stand-in for androidx.core.view.ContentInfoCompat (obfuscated X.g_2, not served by a registry): only the members this app calls.
package X;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.event.Dispatcher;

public final class ContentInfoCompat {
    public final ContentInfoImpl compat;

    public ContentInfoCompat(ContentInfoImpl compat) {
        this.compat = compat;
    }

    public ClipData getClip() {
        return compat.getClip();
    }

    public int getSource() {
        return compat.getSource();
    }

    public int getFlags() {
        return compat.getFlags();
    }

    public ContentInfo toContentInfo() {
        return compat.getWrapped();
    }

    @Override
    public String toString() {
        return compat.toString();
    }

    /** Builds a payload (ContentInfo, API 31). */
    public static final class Builder {
        private final ContentInfoBuilderImpl b;

        public Builder(ClipData clip, int source) {
            // Always builds through Dispatcher in this stub, unlike androidx, whose Builder picks
            // its implementation by API level, using the platform ContentInfo builder only from
            // API 31.
            b = new Dispatcher(clip, source);
        }

        public Builder setFlags(int flags) {
            b.setFlags(flags);
            return this;
        }

        public Builder setLinkUri(Uri linkUri) {
            b.setLinkUri(linkUri);
            return this;
        }

        public Builder setExtras(Bundle extras) {
            b.setExtras(extras);
            return this;
        }

        public ContentInfoCompat build() {
            return b.build();
        }
    }
}
