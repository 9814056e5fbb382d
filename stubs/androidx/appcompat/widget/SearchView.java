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
    public final AutoCompleteTextView searchSrcTextView;
    /** Submit button. */
    public final ImageView goButton;
    /** Voice search button. */
    public final ImageView voiceButton;
    public final ImageView closeButton;
    public final LinearLayout submitArea;
    /** The text as last typed. */
    public CharSequence userQuery;
    /** Voice search is available. */
    public boolean voiceButtonEnabled;
    /** Shown as an icon only. */
    public boolean iconified;
    public boolean submitButtonEnabled;
    /** Told when the query field gains or loses focus. */
    public View.OnFocusChangeListener queryFocusListener;

    public SearchView(Context context) {
        super(context);
        searchSrcTextView = new AutoCompleteTextView(context);
        closeButton = new ImageView(context);
        submitArea = new LinearLayout(context);
        goButton = new ImageView(context);
        voiceButton = new ImageView(context);
        submitArea.addView(goButton);
        submitArea.addView(voiceButton);
        addView(searchSrcTextView);
        addView(closeButton);
        addView(submitArea);
        closeButton.setOnClickListener(v -> searchSrcTextView.setText(""));
        searchSrcTextView.addTextChangedListener(new InputTextWatcher(this, 2));
        searchSrcTextView.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        searchSrcTextView.setOnItemClickListener(new ItemClickDispatcher(3, this));
        updateSubmitButton(false);
        updateCloseButton();
        updateSubmitArea();
    }

    /** Shows the submit button when submitting is on and there is text (or no voice button). */
    public void updateSubmitButton(boolean hasText) {
        boolean show = submitButtonEnabled && !iconified && (hasText || !voiceButtonEnabled);
        goButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the close button while there is text. */
    public void updateCloseButton() {
        closeButton.setVisibility(TextUtils.isEmpty(searchSrcTextView.getText()) ? View.GONE : View.VISIBLE);
    }

    /** Shows the submit area while one of its buttons shows. */
    public void updateSubmitArea() {
        boolean any = goButton.getVisibility() == View.VISIBLE || voiceButton.getVisibility() == View.VISIBLE;
        submitArea.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    /** A suggestion was picked: it becomes the query and the list closes. */
    public void onItemClicked(int position) {
        ListAdapter adapter = searchSrcTextView.getAdapter();
        if (adapter != null && position >= 0 && position < adapter.getCount()) {
            CharSequence text = String.valueOf(adapter.getItem(position));
            searchSrcTextView.setText(text);
            searchSrcTextView.setSelection(text.length());
        }
        searchSrcTextView.dismissDropDown();
    }
}
