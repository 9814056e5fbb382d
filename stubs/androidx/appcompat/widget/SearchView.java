// Stand-in for androidx.appcompat.widget.SearchView (not served by a registry): only the members this app calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import app.bank.listener.FocusChangeListener;
import app.bank.listener.InputTextWatcher;
import app.installui.ItemClickDispatcher;

/** A query field with close, submit and voice buttons that follow its text. */
public class SearchView extends LinearLayout {
    /** The query field. */
    public final AutoCompleteTextView o0;
    /** Submit button. */
    public final ImageView t0;
    /** Voice search button. */
    public final ImageView v0;
    public final ImageView closeButton;
    public final LinearLayout submitArea;
    /** The text as last typed. */
    public CharSequence U0;
    /** Voice search is available. */
    public boolean T0;
    /** Shown as an icon only. */
    public boolean M0;
    public boolean submitButtonEnabled;
    /** Told when the query field gains or loses focus. */
    public View.OnFocusChangeListener J0;

    public SearchView(Context context) {
        super(context);
        o0 = new AutoCompleteTextView(context);
        closeButton = new ImageView(context);
        submitArea = new LinearLayout(context);
        t0 = new ImageView(context);
        v0 = new ImageView(context);
        submitArea.addView(t0);
        submitArea.addView(v0);
        addView(o0);
        addView(closeButton);
        addView(submitArea);
        closeButton.setOnClickListener(v -> o0.setText(""));
        o0.addTextChangedListener(new InputTextWatcher(this, 2));
        o0.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        o0.setOnItemClickListener(new ItemClickDispatcher(3, this));
        w(false);
        s();
        v();
    }

    /** Shows the submit button when submitting is on and there is text (or no voice button). */
    public void w(boolean hasText) {
        boolean show = submitButtonEnabled && !M0 && (hasText || !T0);
        t0.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the close button while there is text. */
    public void s() {
        closeButton.setVisibility(TextUtils.isEmpty(o0.getText()) ? View.GONE : View.VISIBLE);
    }

    /** Shows the submit area while one of its buttons shows. */
    public void v() {
        boolean any = t0.getVisibility() == View.VISIBLE || v0.getVisibility() == View.VISIBLE;
        submitArea.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /** A suggestion was picked: it becomes the query and the list closes. */
    public void o(int position) {
        ListAdapter adapter = o0.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            CharSequence text = String.valueOf(adapter.getItem(position));
            o0.setText(text);
            o0.setSelection(text.length());
        }
        o0.dismissDropDown();
    }
}
