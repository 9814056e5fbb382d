/*
 * Checks how layout consumers are attached to a WindowLayoutComponentImpl device. The device's
 * activityListeners and contextListeners show the registrations made, and its fold call pushes a
 * layout containing the given feature. ActivityLayoutRegistry shares one device registration per
 * activity among its consumers, replays the last layout to consumers added later, and sends
 * non-activity contexts an empty layout straight away. WindowLayoutRegistry shares registrations
 * per context in the same way. Collectors append each layout they receive to a list, and the
 * results are checked right after each call, so delivery here is synchronous.
 */
package misc;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.window.extensions.layout.WindowLayoutComponentImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import P0.LayoutConsumer;
import P0.WindowLayoutInfo;
import app.window2.*;

@RunWith(RobolectricTestRunner.class)
public class WindowLayoutTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final WindowLayoutComponentImpl device = new WindowLayoutComponentImpl();

    private static LayoutConsumer collector(List<Object> into) {
        return into::add;
    }

    @Test
    public void activityConsumersShareOneRegistrationAndLateOnesGetTheLastLayout() {
        ActivityLayoutRegistry registry = new ActivityLayoutRegistry(device, new L0.ConsumerAdapter());
        List<Object> first = new ArrayList<>(), late = new ArrayList<>();
        LayoutConsumer a = collector(first), b = collector(late);
        registry.registerLayoutChangeCallback(activity, new w0.DirectExecutor(), a);
        device.fold("hinge");
        // b joins after the fold, yet still receives that layout without a second device
        // registration.
        registry.registerLayoutChangeCallback(activity, new w0.DirectExecutor(), b);
        assertEquals(1, device.activityListeners.size());
        assertEquals(Arrays.asList(new WindowLayoutInfo(Arrays.asList("hinge"))), first);
        assertEquals(first, late);
        // Removing one consumer keeps the shared registration while another consumer remains.
        registry.unregisterLayoutChangeCallback(a);
        assertEquals(1, device.activityListeners.size());
        registry.unregisterLayoutChangeCallback(b);
        assertTrue(device.activityListeners.isEmpty());
        // Unregistering a consumer that is already gone is a no-op.
        registry.unregisterLayoutChangeCallback(b);
    }

    @Test
    public void otherContextsGetAnEmptyLayoutAndNoRegistration() {
        ActivityLayoutRegistry registry = new ActivityLayoutRegistry(device, new L0.ConsumerAdapter());
        List<Object> got = new ArrayList<>();
        // The application context is not an activity, so the consumer gets an empty layout at once
        // and nothing is registered.
        registry.registerLayoutChangeCallback(RuntimeEnvironment.getApplication(), new w0.DirectExecutor(), collector(got));
        assertTrue(device.activityListeners.isEmpty());
        assertEquals(Arrays.asList(new WindowLayoutInfo(new ArrayList())), got);
        List<Object> empty = new ArrayList<>();
        // EmptyWindowLayoutSource gives the same empty layout even for an activity.
        new EmptyWindowLayoutSource().registerLayoutChangeCallback(activity, new w0.DirectExecutor(), collector(empty));
        assertEquals(got, empty);
    }

    @Test
    public void windowRegistryRegistersPerContextUntilTheLastConsumerLeaves() {
        WindowLayoutRegistry registry = new WindowLayoutRegistry(device);
        List<Object> got = new ArrayList<>();
        LayoutConsumer a = collector(got), b = collector(got);
        registry.registerLayoutChangeCallback(activity, new w0.DirectExecutor(), a);
        registry.registerLayoutChangeCallback(activity, new w0.DirectExecutor(), b);
        // Both consumers share a single context registration.
        assertEquals(1, device.contextListeners.size());
        device.fold("fold");
        // One fold reaches each consumer, so the shared list gets two entries.
        assertEquals(2, got.size());
        registry.unregisterLayoutChangeCallback(a);
        registry.unregisterLayoutChangeCallback(b);
        // The registration is removed only after the last consumer leaves.
        assertTrue(device.contextListeners.isEmpty());
    }
}
