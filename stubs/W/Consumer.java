// Stand-in for androidx.core.util.Consumer (obfuscated W.a, not served by a registry): only the members this app calls.
package W;

public interface Consumer {
    void accept(Object value);
}
