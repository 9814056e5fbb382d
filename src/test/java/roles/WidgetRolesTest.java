/*
 * Checks under Robolectric how several UI pieces used by the app behave. The search view's buttons
 * follow the query text, and the coordinator layout reacts to window insets. The action menu
 * presenter's popup callback forwards menu notices, and the spinner's dropdown popup selects a row
 * and then closes. A content payload reports what its builder was given, and a ghost view hides
 * the view it copies. Each test builds its own widgets and checks their public fields or views
 * directly.
 */
package roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.DropdownPopup;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.GhostViewUtils;

import X.ContentInfoCompat;

import app.event.Dispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import p.SubMenuBuilder;
import p.MenuBuilder;
import p.MenuItemImpl;

@RunWith(RobolectricTestRunner.class)
public class WidgetRolesTest {
    /**
     * The application Robolectric provides for the test; widgets that need no activity window are
     * built on it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void searchButtonsFollowTheQueryText() {
        // Both flags are set before any text, since the text change below is what the visibility
        // checks rely on.
        SearchView search = new SearchView(context);
        search.voiceButtonEnabled = true;
        search.submitButtonEnabled = true;
        search.searchSrcTextView.setText("");
        // empty text with voice search: the voice button stands in for submit
        assertEquals(View.VISIBLE, search.voiceButton.getVisibility());
        // With an empty query there is nothing to submit or clear, so the go and close buttons are
        // both gone.
        assertEquals(View.GONE, search.goButton.getVisibility());
        assertEquals(View.GONE, search.closeButton.getVisibility());
        // A non-empty query swaps the roles: voice hides, go and close show, and the typed text is
        // kept as userQuery.
        search.searchSrcTextView.setText("bank");
        assertEquals("bank", search.userQuery.toString());
        assertEquals(View.GONE, search.voiceButton.getVisibility());
        assertEquals(View.VISIBLE, search.goButton.getVisibility());
        assertEquals(View.VISIBLE, search.closeButton.getVisibility());
        // The submit area shows because the go button inside it is now visible.
        assertEquals(View.VISIBLE, search.submitArea.getVisibility());
    }

    @Test
    public void newInsetsDecideWhetherTheStatusBarStripIsDrawn() {
        CoordinatorLayout layout = new CoordinatorLayout(context);
        // Insets with a 50 px top and 0 elsewhere: a non-zero top is what turns the status-bar
        // strip on.
        WindowInsets top = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build();
        // The layout hands back insets equal to the ones it was given.
        assertEquals(top, layout.dispatchApplyWindowInsets(top));
        assertTrue(layout.drawStatusBarBackground);
        // The layout must now draw the strip, so it no longer skips drawing.
        assertFalse(layout.willNotDraw());
        // Empty insets have a top of 0, which turns the strip off and lets the layout skip drawing
        // again.
        layout.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertFalse(layout.drawStatusBarBackground);
        assertTrue(layout.willNotDraw());
        // The kept insets are replaced by the latest ones, so their top reads 0.
        assertEquals(0, layout.lastInsets.getSystemWindowInsetTop());
    }

    @Test
    public void overflowPopupNoticesReachThePresenterCallback() {
        ActionMenuPresenter presenter = new ActionMenuPresenter(context);
        MenuBuilder menu = new MenuBuilder();
        // Binds the presenter to menu, which is how popupCallback tells the root menu apart from a
        // sub menu.
        presenter.initForMenu(menu);
        // A sub menu whose parent is menu, opened from an item with id 1 titled "More".
        SubMenuBuilder sub = new SubMenuBuilder(menu, new MenuItemImpl(menu, 1, "More"));
        List<String> heard = new ArrayList<>();
        // Records each call as text, naming which menu closed and the all flag it came with.
        presenter.callback = new p.MenuPresenterCallback() {
            public void onCloseMenu(MenuBuilder closed, boolean all) {
                heard.add((closed == menu ? "menu" : "sub") + " closed " + all);
            }

            public boolean onOpenSubMenu(MenuBuilder opened) {
                heard.add("open");
                return true;
            }
        };
        // a closing sub menu closes its root menu first
        presenter.popupCallback.onCloseMenu(sub, true);
        // The root is reported with false, and only then the sub menu with the flag as passed,
        // true.
        assertEquals(Arrays.asList("menu closed false", "sub closed true"), heard);
        // the presenter's own menu is not a sub menu to open
        assertFalse(presenter.popupCallback.onOpenSubMenu(menu));
        // A real sub menu is forwarded, so the callback records "open" and its true comes back.
        assertTrue(presenter.popupCallback.onOpenSubMenu(sub));
        // Two close notices plus one open make three; the rejected open of the root never reached
        // the callback.
        assertEquals(3, heard.size());
    }

    @Test
    public void pickingFromTheSpinnerPopupSelectsTheChoiceAndCloses() {
        // The popup is anchored to the spinner, so the spinner is placed in the content view of a
        // set-up activity first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Spinner spinner = new Spinner(activity);
        ArrayAdapter<String> choices = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("3", "6", "12"));
        spinner.setAdapter(choices);
        activity.setContentView(spinner);
        // The popup is tied to the spinner but takes the adapter separately, so both get the same
        // choices.
        DropdownPopup popup = new DropdownPopup(spinner);
        popup.setAdapter(choices);
        popup.show();
        ListView list = popup.getListView();
        // Clicks the third row, position 2 with its adapter id, as a tap would.
        list.performItemClick(list.getChildAt(2), 2, choices.getItemId(2));
        // The choice is passed on to the spinner, and the popup dismisses itself.
        assertEquals(2, spinner.getSelectedItemPosition());
        assertFalse(popup.isShowing());
    }

    @Test
    public void aBuiltPayloadReportsWhatTheBuilderWasGiven() {
        ClipData clip = ClipData.newPlainText("card", "6222 0000");
        Uri link = Uri.parse("content://cards/1");
        Bundle extras = new Bundle();
        extras.putString("from", "keyboard");
        // The source and flag are the platform's ContentInfo constants, so the payload can be
        // turned into a platform ContentInfo further down.
        ContentInfoCompat payload = new ContentInfoCompat.Builder(clip, ContentInfo.SOURCE_CLIPBOARD)
                .setFlags(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT).setLinkUri(link).setExtras(extras).build();
        // The clip is kept by reference, not copied.
        assertSame(clip, payload.getClip());
        assertEquals(ContentInfo.SOURCE_CLIPBOARD, payload.getSource());
        assertEquals(ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT, payload.getFlags());
        // The link and extras are read back only through the conversion to a platform ContentInfo.
        assertEquals(link, payload.toContentInfo().getLinkUri());
        assertEquals("keyboard", payload.toContentInfo().getExtras().getString("from"));
        // toString wraps the platform object's own text in ContentInfoCompat{...}.
        assertTrue(payload.toString().startsWith("ContentInfoCompat{ContentInfo{"));
    }

    @Test
    public void aGhostHidesItsViewUntilItIsHiddenItself() {
        FrameLayout parent = new FrameLayout(context);
        View view = new View(context);
        parent.addView(view);
        // Adds a ghost of view drawn in parent; the returned ghost controls the original's
        // visibility.
        K0.GhostView ghost = GhostViewUtils.addGhost(view, parent, null);
        // Creating the ghost sets the dispatcher's static ghostViewLoaded flag.
        assertTrue(Dispatcher.ghostViewLoaded);
        // While the ghost shows, the original view is hidden.
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Hiding the ghost gives visibility back to the view, because the two are kept opposite.
        ghost.setVisibility(View.INVISIBLE);
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
