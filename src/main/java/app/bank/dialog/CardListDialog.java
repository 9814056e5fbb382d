/*
 * A dialog listing an order's cards plus one trailing choice row. The anonymous adapter maps
 * positions below cards.size() to cards and the last position to that row, and onItemClick splits
 * positions the same way to pick the listener method. Rows are plain TextViews built in code and
 * titled by title().
 */
package app.bank.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fuiou.pay.lib.R;
import com.fuiou.pay.lib.bank.adapter.BankModel;

import java.util.List;

import app.bank.BankUtils;

/**
 * Lists the saved cards (or banks) of an order; a row reports onBankSelected, the last row
 * "选择其他银行" reports onPickBank. Either closes the dialog.
 */
public class CardListDialog extends Dialog implements AdapterView.OnItemClickListener {
    public final List<BankModel> cards;
    public final OnBankSelectListener listener;

    public CardListDialog(Activity activity, List<BankModel> cards, OnBankSelectListener listener) {
        super(activity);
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fuiou_dialog_card_list);
        ListView listView = findViewById(R.id.fuiou_card_list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra row past the cards; with an empty list only the choice row shows.
                return cards.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The trailing row has no model behind it, so it yields null.
                return position < cards.size() ? cards.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every view this adapter hands out is a TextView made here, so the cast on a
                // recycled view holds.
                TextView row = convertView != null ? (TextView) convertView : new TextView(getContext());
                row.setPadding(32, 28, 32, 28);
                row.setText(position < cards.size() ? title(cards.get(position)) : "选择其他银行");
                return row;
            }
        });
        listView.setOnItemClickListener(this);
    }

    /** Bank name, card type and the card's last digits, e.g. "招商银行 借记卡 (5678)". */
    static String title(BankModel card) {
        StringBuilder sb = new StringBuilder(TextUtils.isEmpty(card.card_nm) ? BankUtils.getBankName(card.ins_cd) : card.card_nm);
        String type = BankUtils.getCardTypeName(card.card_type);
        if (!TextUtils.isEmpty(type)) {
            sb.append(' ').append(type);
        }
        // Only the part of card_no before any '_' is used, e.g. "12345678_x" gives "12345678" and
        // the title ends in "(5678)"; fewer than four digits add no suffix.
        String cardNo = card.card_no == null ? "" : card.card_no.split("_")[0];
        if (cardNo.length() >= 4) {
            sb.append(" (").append(cardNo.substring(cardNo.length() - 4)).append(')');
        }
        return sb.toString();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog is dismissed before the listener runs, whichever row was tapped.
        dismiss();
        if (position < cards.size()) {
            listener.onBankSelected(cards.get(position));
        } else {
            listener.onPickBank();
        }
    }
}
