// Stand-in for androidx.window.extensions.core.util.function.Consumer (device window extensions, not served by a registry): only the members this app calls.
package androidx.window.extensions.core.util.function;

public interface Consumer<T> {
    void accept(T value);
}
