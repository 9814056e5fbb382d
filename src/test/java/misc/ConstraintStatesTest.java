/*
 * Checks several jobs of ConstraintStatesParser, each chosen by the constructor used: reading the
 * shipped constraint_states XML into states and size variants, encoding and decoding Base64,
 * compressing a bitmap resource to JPEG, and building a single-choice dialog. ListenerRegistry is
 * checked for keeping listeners per state id through weak references. Each test instance builds
 * its own activity.
 */
package misc;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertController$RecycleListView;

import com.weltavex.cbg.R;

import java.util.Base64;
import java.util.HashMap;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.xmlpull.v1.XmlPullParser;

import app.constraint.state.*;

@RunWith(RobolectricTestRunner.class)
public class ConstraintStatesTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private ConstraintStatesParser parseShippedStates() throws Exception {
        XmlResourceParser xml = activity.getResources().getXml(R.xml.constraint_states);
        // Skips ahead to the root element, so the parser is handed the states tag rather than the
        // start of the document.
        while (xml.next() != XmlPullParser.START_TAG) {
        }
        return new ConstraintStatesParser(activity, xml);
    }

    @Test
    public void shippedStateSetResolvesStatesAndVariants() throws Exception {
        ConstraintStatesParser states = parseShippedStates();
        // code holds the id of the default state named in the file.
        assertEquals(R.id.state_narrow, states.code);
        // The default state takes its first variant that fits the -1 x -1 probe (the "less than" one)
        assertEquals(R.layout.constraint_state_narrow, states.findStateId(-1));
        // No variant of state_wide fits: the state's own layout
        assertEquals(R.layout.constraint_state_wide, states.findStateId(R.id.state_wide));
        // An id that names no state gives -1.
        assertEquals(-1, states.findStateId(12345));
        // source maps state ids to ConstraintState; the first variant of state_narrow is the
        // width-bound one, called wide here.
        StateVariant wide = (StateVariant) ((ConstraintState) ((android.util.SparseArray) states.source)
                .get(R.id.state_narrow)).variants.get(0);
        // minWidth is inclusive: a width equal to it matches, and one less does not.
        assertTrue(wide.matches(wide.minWidth, 0));
        assertFalse(wide.matches(wide.minWidth - 1, 0));
    }

    @Test
    public void listenersAreKeptWeaklyPerState() {
        ListenerRegistry registry = new ListenerRegistry();
        // The test gives the registry its map before adding any listeners.
        registry.listeners = new HashMap();
        StateChangeListener listener = new StateChangeListener() {
        };
        registry.addListener(7, listener);
        // Each state id gets its own set, so one listener added under 7 and under 8 sits in two
        // separate sets.
        registry.addListener(8, listener);
        java.util.Set seven = (java.util.Set) registry.listeners.get(7);
        assertEquals(1, seven.size());
        // Entries are WeakReferences, so the registry does not keep its listeners reachable.
        assertSame(listener, ((java.lang.ref.WeakReference) seven.iterator().next()).get());
        assertNotSame(seven, registry.listeners.get(8));
    }

    @Test
    public void base64EncodeAndDecode() {
        // Two bytes need one '=' of padding; one byte needs two.
        assertEquals("TWE=", ConstraintStatesParser.encodeBase64(new byte[]{0x4D, 0x61}));
        assertEquals("TQ==", ConstraintStatesParser.encodeBase64(new byte[]{0x4D}));
        byte[] data = new byte[50];
        new Random(1).nextBytes(data);
        String encoded = ConstraintStatesParser.encodeBase64(data);
        // Fifty seeded random bytes must encode exactly as java.util.Base64 does, and must decode
        // back to the same bytes.
        assertEquals(Base64.getEncoder().encodeToString(data), encoded);
        assertArrayEquals(data, ConstraintStatesParser.decodeBase64(encoded));
        // Characters outside the alphabet are skipped by the decoder, refused one by one
        assertArrayEquals(new byte[]{0x4D, 0x61}, ConstraintStatesParser.decodeBase64("T W\nE="));
        assertThrows(IllegalArgumentException.class, () -> ConstraintStatesParser.fromBase64Char('='));
    }

    @Test
    public void mode3CompressesABitmapToJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        boolean[] recycled = {false};
        c1.Resource resource = new c1.Resource() {
            public Object get() {
                return bitmap;
            }

            public void recycle() {
                recycled[0] = true;
            }
        };
        // Mode 3 turns the bitmap held by the resource into JPEG bytes, which begin with the JPEG
        // start marker FF D8.
        byte[] jpeg = (byte[]) new ConstraintStatesParser(3).transcode(resource, new a1.Options()).get();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The source resource is recycled once it has been transcoded.
        assertTrue(recycled[0]);
    }

    @Test
    public void dialogBuilderMakesASingleChoiceList() {
        ConstraintStatesParser builderHolder = new ConstraintStatesParser(activity);
        // The one-argument constructor keeps the dialog parameters in source, and createDialog
        // builds the dialog from them.
        l.AlertParams builder = (l.AlertParams) builderHolder.source;
        builder.title = "Pick";
        builder.adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"x", "y", "z"});
        builder.isSingleChoice = true;
        builder.checkedItem = 1;
        int[] picked = {-1};
        builder.onClickListener = (dialog, which) -> picked[0] = which;
        l.AlertDialog dialog = builderHolder.createDialog();
        dialog.show();
        // Idling lets the shown dialog finish building its views before they are inspected.
        ShadowLooper.idleMainLooper();
        ListView list = dialog.alert.listView;
        assertTrue(list instanceof AlertController$RecycleListView);
        assertEquals(ListView.CHOICE_MODE_SINGLE, list.getChoiceMode());
        // checkedItem preselects row 1 in single-choice mode.
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals("Pick", dialog.alert.titleView.getText().toString());
        list.performItemClick(null, 2, 2);
        assertEquals(2, picked[0]);
        // Picking a row reports its index to the listener but leaves the dialog open; the dialog's
        // button is what closes it.
        assertTrue(dialog.isShowing());
        dialog.alert.button.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
