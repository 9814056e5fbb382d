/*
 * Routes list item clicks to one of four targets chosen by mode, and casts target to the type that
 * mode expects. Modes 0 and 1 record the tapped row as the adapter's selected position and redraw
 * the list so the selection shows. The screens' click listeners later read that position. Mode 2
 * selects the item in a dropdown's spinner and closes the popup, and any other mode forwards the
 * position to a SearchView.
 */
package app.installui;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.DropdownPopup;
import androidx.appcompat.widget.SearchView;

import com.fuiou.pay.lib.installpay.activity.InstallBankListActivity;
import com.fuiou.pay.lib.installpay.activity.InstallRateActivity;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final int mode;
    public final Object target;

    public ItemClickDispatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (mode) {
            case 0: {
                InstallBankListActivity activity = (InstallBankListActivity) target;
                activity.bankListAdapter.selectedPosition = position;
                activity.bankListAdapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                InstallRateActivity activity = (InstallRateActivity) target;
                activity.rateListAdapter.selectedPosition = position;
                activity.rateListAdapter.notifyDataSetChanged();
                // Next stays enabled from the first tap on, since a row is now selected.
                activity.nextButton.setEnabled(true);
                return;
            }
            case 2: {
                DropdownPopup popup = (DropdownPopup) target;
                popup.spinner.setSelection(position);
                // The click is passed on to the spinner's own listener only when one is set, using
                // the adapter's id for that position.
                if (popup.spinner.getOnItemClickListener() != null) {
                    popup.spinner.performItemClick(view, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
                return;
            }
            default: {
                ((SearchView) target).onItemClicked(position);
                return;
            }
        }
    }
}
