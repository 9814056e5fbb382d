// Stand-in for io.flutter.plugin.common.MethodChannel (not served by a registry): only the members this app calls.
package io.flutter.plugin.common;

import java.util.function.BiConsumer;

/**
 * A named channel to the Dart side. No Flutter engine runs here: calls go to whatever plays the
 * Dart side through dartSide, and are dropped while it is null.
 */
public class MethodChannel {
    public interface Result {
        void success(Object result);
    }

    public final String name;
    public BiConsumer<String, Object> dartSide;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        if (dartSide != null) {
            dartSide.accept(method, arguments);
        }
    }
}
