// Stand-in for androidx.preference.PreferenceFragment (not served by a registry): only the members this app calls.
package androidx.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.task.DispatchTask;

/** Shows preferences in a list that takes focus once the view is up. */
public class PreferenceFragment extends Fragment {
    /** The list. */
    public ViewGroup X;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        X = new ListView(inflater.getContext());
        return X;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        X.post(new DispatchTask(17, this));
    }
}
