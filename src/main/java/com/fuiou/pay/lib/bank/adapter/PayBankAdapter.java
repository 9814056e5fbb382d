/*
 * Backs the cashier's list of pay modes and keeps one chosen row (chosen) and, for an instalment
 * mode, one chosen plan (chosenRate). setData and row taps both go through choose, which resets
 * the plan, redraws the list and reports the mode to the listener. getView rebuilds each row:
 * list-opening rows lose their check and click handler, and the chosen InstalPay row gets one
 * option per rate, which reports its plan through onInstallPick.
 */
package com.fuiou.pay.lib.bank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fuiou.pay.http.model.AllInstalRateRes;
import com.fuiou.pay.http.model.AllOrderRes;
import com.fuiou.pay.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pay modes of the cashier. A row of an ordinary mode chooses that mode (OnBankListener.click);
 * the rows OTHTERBANK, MOREINSTALL and MoreEbankPay are left to the list's item click. A chosen
 * InstalPay row lists its instalment choices (OnBankListener.onInstallPick).
 */
public class PayBankAdapter extends BaseAdapter {

    /**
     * Implemented by the screen that owns the list: click gets each chosen mode, and onInstallPick
     * gets each plan tapped under an instalment mode.
     */
    public interface OnBankListener {
        void click(AllOrderRes.PaymodeListBean paymodeListBean);

        void onInstallPick(AllInstalRateRes.RateListBean item);
    }

    public final Context context;
    public final OnBankListener listener;
    public final List<AllOrderRes.PaymodeListBean> list = new ArrayList<>();
    /**
     * chosen indexes list and chosenRate indexes the chosen mode's rate_list. A value of -1 means
     * nothing is chosen.
     */
    public int chosen = -1;
    public int chosenRate = -1;

    public PayBankAdapter(Context context, OnBankListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True for the three codes whose rows open a further list instead of being chosen here.
     */
    public static boolean opensList(AllOrderRes.PaymodeListBean item) {
        return "OTHTERBANK".equals(item.paymodeCd) || "MOREINSTALL".equals(item.paymodeCd) || "MoreEbankPay".equals(item.paymodeCd);
    }

    /** Shows the modes and chooses the first ordinary one. */
    public void setData(List<AllOrderRes.PaymodeListBean> data) {
        // chosen is reset before the scan, so a list made only of list-opening modes ends with no
        // choice, and getChosen then returns null.
        list.clear();
        list.addAll(data);
        chosen = -1;
        for (int i = 0; i < list.size(); i++) {
            if (!opensList(list.get(i))) {
                // choose already notifies, so the return skips the second notify. For example,
                // modes [OTHTERBANK, InstalPay, X] lead to choose(1), and listener.click receives
                // the InstalPay mode.
                choose(i);
                return;
            }
        }
        notifyDataSetChanged();
    }

    public void choose(int position) {
        chosen = position;
        // A new mode clears the plan, since an old index would point into another mode's rates.
        chosenRate = -1;
        notifyDataSetChanged();
        // The listener is also called for the default choice made by setData, so it learns the
        // initial mode without a tap.
        listener.click(list.get(position));
    }

    public AllOrderRes.PaymodeListBean getChosen() {
        return chosen < 0 ? null : list.get(chosen);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh instead of reusing convertView, so the rates container starts
        // empty and options are not added twice across redraws.
        View row = LayoutInflater.from(context).inflate(R.layout.fuiou_item_pay_mode, parent, false);
        AllOrderRes.PaymodeListBean item = list.get(position);
        ((TextView) row.findViewById(R.id.fuiou_mode_name)).setText(item.paymodeName);
        ImageView check = row.findViewById(R.id.fuiou_mode_check);
        if (opensList(item)) {
            check.setVisibility(View.GONE);
            return row;
        }
        check.setImageResource(position == chosen ? R.drawable.fuiou_checkbox_check : R.drawable.fuiou_checkbox_uncheck);
        row.setOnClickListener(v -> choose(position));
        // Rate options appear only under the chosen instalment row, and only when that mode
        // carries a rate_list.
        if (position == chosen && "InstalPay".equals(item.paymodeCd) && item.rate_list != null) {
            LinearLayout rates = row.findViewById(R.id.fuiou_mode_rates);
            for (int i = 0; i < item.rate_list.size(); i++) {
                final int index = i;
                final AllInstalRateRes.RateListBean rate = item.rate_list.get(i);
                TextView option = new TextView(context);
                option.setPadding(24, 12, 24, 12);
                option.setText("分" + rate.instal_num + "期");
                // The selected state marks the plan that was tapped last.
                option.setSelected(i == chosenRate);
                option.setOnClickListener(v -> {
                    chosenRate = index;
                    listener.onInstallPick(rate);
                    // The redraw comes after the listener call and rebuilds the options, so the
                    // new selection shows.
                    notifyDataSetChanged();
                });
                rates.addView(option);
            }
        }
        return row;
    }
}
