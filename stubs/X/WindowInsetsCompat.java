// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated X.z0_2, not served by a registry): only the members this app calls.
package X;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    public final WindowInsetsImpl impl;

    public WindowInsetsCompat(WindowInsets insets) {
        this.impl = new WindowInsetsImpl(insets);
    }

    /** Top system window inset. */
    public int getSystemWindowInsetTop() {
        return impl.insets.getSystemWindowInsetTop();
    }

    public WindowInsets toWindowInsets() {
        return impl.insets;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && impl.insets.equals(((WindowInsetsCompat) o).impl.insets);
    }

    @Override
    public int hashCode() {
        return impl.insets.hashCode();
    }
}
