/*
 * List adapter for the bus card's stops, whose list setStops swaps when the direction changes.
 * Each row is a TextView made in code, reading "n. name". Its colour is picked by looking the
 * row's position up in BusLineFragment's index list for the current direction.
 */
package com.baidu.wearsearchapp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.wearsearchapp.model.SearchResultTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The stops of the bus card's current direction, numbered; a stop the other direction does not
 * pass is shown in blue.
 */
class StopListAdapter extends BaseAdapter {
    /**
     * The blue used for a stop found in the current direction's index list.
     */
    private static final int ONE_WAY_COLOR = Color.rgb(0x2f, 0x79, 0xeb);

    private final BusLineFragment fragment;
    private final Context context;
    /**
     * Not final, because setStops replaces the whole list and then tells the list view to redraw.
     */
    private List<SearchResultTemplate.BusStopInfo> stops;

    StopListAdapter(BusLineFragment fragment, Context context,
            List<SearchResultTemplate.BusStopInfo> stops) {
        this.fragment = fragment;
        this.context = context;
        this.stops = stops;
    }

    void setStops(List<SearchResultTemplate.BusStopInfo> stops) {
        // A null list becomes an empty one, so the view shows no stops.
        this.stops = stops == null ? new ArrayList<SearchResultTemplate.BusStopInfo>() : stops;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stops.size();
    }

    @Override
    public Object getItem(int position) {
        return stops.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : new TextView(context);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Numbering starts at 1; for example, position 0 with stop name "A" reads "1. A".
        row.setText((position + 1) + ". " + stops.get(position).name);
        // With direction 0, uniqueForwardIndexes is read, otherwise uniqueBackwardIndexes. For
        // example, direction 0 and indexes [2] make the row "3. …" at position 2 blue.
        List<Integer> oneWay = fragment.direction == 0 ? fragment.uniqueForwardIndexes
                : fragment.uniqueBackwardIndexes;
        // The int position is boxed to an Integer, so contains compares it by value against the
        // stored indexes.
        row.setTextColor(oneWay.contains(position) ? ONE_WAY_COLOR : Color.BLACK);
        return row;
    }
}
