package misc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import P0.i_2;
import P0.l_2;
import app.window2.*;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutTest {
    /** Device host: keeps the listeners the app registers and sends them a layout. */
    static class Device implements WindowLayoutComponent {
        final List<java.util.function.Consumer> activityListeners = new ArrayList<>();
        final List<androidx.window.extensions.core.util.function.Consumer> contextListeners = new ArrayList<>();

        public void addWindowLayoutInfoListener(Activity a, java.util.function.Consumer<WindowLayoutInfo> c) {
            activityListeners.add(c);
        }

        public void removeWindowLayoutInfoListener(java.util.function.Consumer<WindowLayoutInfo> c) {
            activityListeners.remove(c);
        }

        public void addWindowLayoutInfoListener(Context context, androidx.window.extensions.core.util.function.Consumer<WindowLayoutInfo> c) {
            contextListeners.add(c);
        }

        public void removeWindowLayoutInfoListener(androidx.window.extensions.core.util.function.Consumer<WindowLayoutInfo> c) {
            contextListeners.remove(c);
        }

        void fold(String feature) {
            WindowLayoutInfo info = new WindowLayoutInfo(Arrays.asList(feature));
            new ArrayList<>(activityListeners).forEach(c -> c.accept(info));
            new ArrayList<>(contextListeners).forEach(c -> c.accept(info));
        }
    }

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Device device = new Device();

    private static i_2 collector(List<Object> into) {
        return into::add;
    }

    @Test
    public void activityConsumersShareOneRegistrationAndLateOnesGetTheLastLayout() {
        ActivityLayoutRegistry registry = new ActivityLayoutRegistry(device, new L0.b_2());
        List<Object> first = new ArrayList<>(), late = new ArrayList<>();
        i_2 a = collector(first), b = collector(late);
        registry.a(activity, new w0.c_2(), a);
        device.fold("hinge");
        registry.a(activity, new w0.c_2(), b);
        assertEquals(1, device.activityListeners.size());
        assertEquals(Arrays.asList(new l_2(Arrays.asList("hinge"))), first);
        assertEquals(first, late);
        registry.b(a);
        assertEquals(1, device.activityListeners.size());
        registry.b(b);
        assertTrue(device.activityListeners.isEmpty());
        registry.b(b);
    }

    @Test
    public void otherContextsGetAnEmptyLayoutAndNoRegistration() {
        ActivityLayoutRegistry registry = new ActivityLayoutRegistry(device, new L0.b_2());
        List<Object> got = new ArrayList<>();
        registry.a(RuntimeEnvironment.getApplication(), new w0.c_2(), collector(got));
        assertTrue(device.activityListeners.isEmpty());
        assertEquals(Arrays.asList(new l_2(new ArrayList())), got);
        List<Object> empty = new ArrayList<>();
        new EmptyWindowLayoutSource().a(activity, new w0.c_2(), collector(empty));
        assertEquals(got, empty);
    }

    @Test
    public void windowRegistryRegistersPerContextUntilTheLastConsumerLeaves() {
        WindowLayoutRegistry registry = new WindowLayoutRegistry(device);
        List<Object> got = new ArrayList<>();
        i_2 a = collector(got), b = collector(got);
        registry.a(activity, new w0.c_2(), a);
        registry.a(activity, new w0.c_2(), b);
        assertEquals(1, device.contextListeners.size());
        device.fold("fold");
        assertEquals(2, got.size());
        registry.b(a);
        registry.b(b);
        assertTrue(device.contextListeners.isEmpty());
    }
}
