/*
 * Supplies the rows of a list whose entries are maps, each shown as an AccountItemView. getView
 * reuses the recycled view when one is given, otherwise creates a new row, and then fills it from
 * the map at that position.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

public final class AccountAdapter extends BaseAdapter {

    private List items;
    private Context context;

    public AccountAdapter(Context context, List data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order is
        // unchanged.
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View result;
        if (convertView == null) {
            result = new AccountItemView(this.context);
        } else {
            result = convertView;
        }
        // A null entry, or a recycled view of another type, leaves the row unbound and returns it
        // as it is.
        Map mapping = (Map) this.items.get(position);
        if (mapping != null) {
            AccountItemView itemView = result instanceof AccountItemView ? (AccountItemView) result : null;
            if (itemView != null) {
                itemView.bind(mapping);
            }
        }
        return result;
    }
}
