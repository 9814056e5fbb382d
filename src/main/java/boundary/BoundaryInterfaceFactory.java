package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public abstract class BoundaryInterfaceFactory {
    /**
     * Wraps a handler from the WebView provider in a proxy of the given boundary interface, so
     * calls on the interface reach the provider. A null handler gives null.
     */
    public static Object createProxy(Class boundaryInterface, Object handler) {
        if (handler == null) {
            return null;
        }
        return Proxy.newProxyInstance(BoundaryInterfaceFactory.class.getClassLoader(),
                new Class[]{boundaryInterface}, (InvocationHandler) handler);
    }
}
