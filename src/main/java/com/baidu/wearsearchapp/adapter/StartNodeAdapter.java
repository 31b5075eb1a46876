/*
 * List adapter that shows suggested places from a list given once at construction. Each row is
 * inflated from lbs_node_item, or reused, and filled with the node's name and address.
 */
package com.baidu.wearsearchapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.model.SuggestAddrResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists suggested start or end places by name and address.
 */
public class StartNodeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<SuggestAddrResult.AddrNode> nodes;

    public StartNodeAdapter(Context context, List<SuggestAddrResult.AddrNode> nodes) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so getCount returns 0 and the list shows no rows
        // instead of failing.
        this.nodes = nodes != null ? nodes : new ArrayList<SuggestAddrResult.AddrNode>();
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public SuggestAddrResult.AddrNode getItem(int position) {
        return nodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, since the nodes carry no stable id here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is. Both text fields are set again below on every call, so
        // no text from an earlier node is left behind.
        View view = convertView != null ? convertView
                : inflater.inflate(R.layout.lbs_node_item, parent, false);
        SuggestAddrResult.AddrNode node = nodes.get(position);
        ((TextView) view.findViewById(R.id.node_name)).setText(node.name);
        ((TextView) view.findViewById(R.id.node_address)).setText(node.address);
        return view;
    }
}
