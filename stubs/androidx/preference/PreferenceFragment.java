// Stand-in for androidx.preference.PreferenceFragment (not served by a registry): only the members this app calls.
package androidx.preference;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.task.DispatchTask;

import java.util.ArrayList;
import java.util.List;

/** Shows preferences in a list that takes focus once the view is up. */
public class PreferenceFragment extends Fragment {
    /** The list. */
    public ViewGroup listView;
    /** The preferences shown, one row each. */
    public final List<Preference> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<Preference>(inflater.getContext(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                getItem(position).onBindView(row);
                return row;
            }
        });
        listView = list;
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.post(new DispatchTask(17, this));
    }
}
