/*
 * List adapter for the voice sample rows, which reads VoiceSampleFragment's three parallel arrays
 * by position. A row is inflated from voice_sample_item, or reused, then given the icon, subject
 * and description at its position.
 */
package com.baidu.wearsearchapp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

/**
 * Rows of the voice samples: icon, subject and what to say, from the fragment's three parallel
 * arrays.
 */
class SampleAdapter extends BaseAdapter {
    private final VoiceSampleFragment fragment;

    SampleAdapter(VoiceSampleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The count comes from sampleNames alone. sampleIcons and sampleDescriptions must be at
        // least as long, or getView goes out of range on the later rows.
        return fragment.sampleNames.length;
    }

    @Override
    public Object getItem(int position) {
        return fragment.sampleNames[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The parent is passed with attachToRoot false, so the row gets the list's layout
            // params without being added to it; the ListView adds it itself.
            row = LayoutInflater.from(parent.getContext()).inflate(R.layout.voice_sample_item,
                    parent, false);
        }
        ((ImageView) row.findViewById(R.id.voice_sample_icon))
                .setImageResource(fragment.sampleIcons[position]);
        ((TextView) row.findViewById(R.id.voice_sample_subject))
                .setText(fragment.sampleNames[position]);
        ((TextView) row.findViewById(R.id.voice_sample_description))
                .setText(fragment.sampleDescriptions[position]);
        return row;
    }
}
