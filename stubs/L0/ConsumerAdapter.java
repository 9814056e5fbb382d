// Stand-in for androidx.window.reflection.ConsumerAdapter (obfuscated L0.b_2, not served by a registry): only the members this app calls.
package L0;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponent;

import M0.Subscription;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public final class ConsumerAdapter {
    /**
     * Registers a listener for the activity's layout with the extensions component; values of the
     * given type go on to consumer. Returns how to remove it.
     */
    public Subscription createSubscription(WindowLayoutComponent component, KClass type, Activity activity, Function1 consumer) {
        Class javaType = JvmClassMappingKt.getJavaClass(type);
        java.util.function.Consumer listener = value -> {
            if (javaType.isInstance(value)) {
                consumer.invoke(value);
            }
        };
        component.addWindowLayoutInfoListener(activity, listener);
        try {
            return new Subscription(WindowLayoutComponent.class.getMethod("removeWindowLayoutInfoListener", java.util.function.Consumer.class), component, listener);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }
}
