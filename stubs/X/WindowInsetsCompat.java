// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated X.z0_2, not served by a registry): only the members this app calls.
package X;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsImpl a;

    public WindowInsetsCompat(WindowInsets insets) {
        this.a = new WindowInsetsImpl(insets);
    }

    /** Top system window inset. */
    public int d() {
        return a.insets.getSystemWindowInsetTop();
    }

    public WindowInsets toWindowInsets() {
        return a.insets;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && a.insets.equals(((WindowInsetsCompat) o).a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }
}
