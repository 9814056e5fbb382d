// Stand-in for androidx.core.view.ContentInfoCompat (obfuscated X.g_2, not served by a registry): only the members this app calls.
package X;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import app.event.Dispatcher;

public final class g_2 {
    public final f_2 a;

    public g_2(f_2 compat) {
        this.a = compat;
    }

    public ClipData getClip() {
        return a.f();
    }

    public int getSource() {
        return a.m();
    }

    public int getFlags() {
        return a.e();
    }

    public ContentInfo toContentInfo() {
        return a.j();
    }

    @Override
    public String toString() {
        return a.toString();
    }

    /** Builds a payload (ContentInfo, API 31). */
    public static final class Builder {
        private final d_2 b;

        public Builder(ClipData clip, int source) {
            b = new Dispatcher(clip, source);
        }

        public Builder setFlags(int flags) {
            b.n(flags);
            return this;
        }

        public Builder setLinkUri(Uri linkUri) {
            b.l(linkUri);
            return this;
        }

        public Builder setExtras(Bundle extras) {
            b.d(extras);
            return this;
        }

        public g_2 build() {
            return b.b();
        }
    }
}
