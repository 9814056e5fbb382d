package roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Insets;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import X.z0_2;

import app.task.CallbackTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p.E_2;
import p.l_2;
import p.n_2;

import reply.BackgroundCall;
import reply.ReplyConsumer;

@RunWith(RobolectricTestRunner.class)
public class WidgetRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchButtonsFollowTheQueryText() {
        SearchView search = new SearchView(context);
        search.T0 = true;
        search.submitButtonEnabled = true;
        search.o0.setText("");
        // empty text with voice search: the voice button stands in for submit
        assertEquals(View.VISIBLE, search.v0.getVisibility());
        assertEquals(View.GONE, search.t0.getVisibility());
        assertEquals(View.GONE, search.closeButton.getVisibility());
        search.o0.setText("bank");
        assertEquals("bank", search.U0.toString());
        assertEquals(View.GONE, search.v0.getVisibility());
        assertEquals(View.VISIBLE, search.t0.getVisibility());
        assertEquals(View.VISIBLE, search.closeButton.getVisibility());
        assertEquals(View.VISIBLE, search.submitArea.getVisibility());
    }

    @Test
    public void newInsetsDecideWhetherTheStatusBarStripIsDrawn() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        z0_2 top = new z0_2(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build());
        assertSame(top, layout.insetsListener.h(layout, top));
        assertTrue(layout.j0);
        assertFalse(layout.willNotDraw());
        z0_2 none = new z0_2(new WindowInsets.Builder().build());
        layout.insetsListener.h(layout, none);
        assertFalse(layout.j0);
        assertTrue(layout.willNotDraw());
        assertSame(none, layout.i0);
    }

    @Test
    public void overflowPopupNoticesReachThePresenterCallback() {
        ActionMenuPresenter presenter = new ActionMenuPresenter(context);
        l_2 menu = new l_2();
        presenter.initForMenu(menu);
        E_2 sub = new E_2(menu, new n_2(menu, 1, "More"));
        List<String> heard = new ArrayList<>();
        presenter.Z = new p.x_2() {
            public void a(l_2 closed, boolean all) {
                heard.add((closed == menu ? "menu" : "sub") + " closed " + all);
            }

            public boolean o(l_2 opened) {
                heard.add("open");
                return true;
            }
        };
        // a closing sub menu closes its root menu first
        presenter.popupCallback.a(sub, true);
        assertEquals(Arrays.asList("menu closed false", "sub closed true"), heard);
        // the presenter's own menu is not a sub menu to open
        assertFalse(presenter.popupCallback.o(menu));
        assertTrue(presenter.popupCallback.o(sub));
        assertEquals(3, heard.size());
    }

    @Test
    public void aFailedBackgroundCallStillPostsANullReply() {
        List<Object> replies = new ArrayList<>();
        CallbackTask task = new CallbackTask();
        task.target = new Handler(Looper.getMainLooper());
        task.first = (BackgroundCall) () -> {
            throw new IOException("offline");
        };
        task.second = (ReplyConsumer) replies::add;
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList((Object) null), replies);
    }
}
