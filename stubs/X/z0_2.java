// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated X.z0_2, not served by a registry): only the members this app calls.
package X;

import android.view.WindowInsets;

public final class z0_2 {
    public final u0_2 a;

    public z0_2(WindowInsets insets) {
        this.a = new u0_2(insets);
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
        return o instanceof z0_2 && a.insets.equals(((z0_2) o).a.insets);
    }

    @Override
    public int hashCode() {
        return a.insets.hashCode();
    }
}
