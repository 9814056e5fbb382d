// Stand-in for androidx.core.view.WindowInsetsCompat.Impl (obfuscated X.u0_2, not served by a registry): only the members this app calls.
package X;

import android.view.WindowInsets;

public final class WindowInsetsImpl {
    public final WindowInsets insets;

    public WindowInsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    /** True once the insets have been consumed. */
    public boolean isConsumed() {
        return insets.isConsumed();
    }
}
