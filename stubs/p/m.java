// Stand-in for androidx.appcompat's dialog key listener (obfuscated p.m, not served by a registry): only the members this app calls.
package p;

import android.content.DialogInterface;

public interface m extends DialogInterface.OnKeyListener {
}
