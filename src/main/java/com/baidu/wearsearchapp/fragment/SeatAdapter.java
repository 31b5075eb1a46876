/*
 * List adapter for the train ticket card's discount texts, taken from the fragment's template when
 * the adapter is built. Each row is a plain TextView made in code, with no layout file.
 */
package com.baidu.wearsearchapp.fragment;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The discount offers of the train ticket card, one line each.
 */
class SeatAdapter extends BaseAdapter {
    private final TrainTicketFragment fragment;
    private final List<String> discounts;

    SeatAdapter(TrainTicketFragment fragment) {
        this.fragment = fragment;
        // A null discount list becomes an empty one, so the list shows nothing. A non-null list is
        // used by reference.
        discounts = fragment.template.discount == null ? new ArrayList<String>()
                : fragment.template.discount;
    }

    @Override
    public int getCount() {
        return discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a TextView is reused; anything else is replaced with a new TextView from the
        // fragment's activity.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : new TextView(fragment.getActivity());
        // Size and colour are set on every call because the row has no layout to carry them. A
        // reused row is styled the same as a new one.
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        row.setTextColor(Color.BLACK);
        row.setText(discounts.get(position));
        return row;
    }
}
