// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (obfuscated X.u_2, not served by a registry): only the members this app calls.
package X;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
