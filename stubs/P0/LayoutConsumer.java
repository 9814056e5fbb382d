// Stand-in for androidx.window's layout consumer (obfuscated P0.i_2, not served by a registry): only the members this app calls.
package P0;

// Receives each WindowLayoutInfo of the window it was registered for.
public interface LayoutConsumer extends W.Consumer {
}
