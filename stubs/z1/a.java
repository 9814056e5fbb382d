// Stand-in for a library sheet dialog (obfuscated z1.a, not served by a registry): only the members this app calls.
package z1;

import android.app.Dialog;
import android.content.Context;

public class a extends Dialog {
    public a(Context context) {
        super(context);
    }
}
