/*
 * Fragment listing voice query examples. onCreateView loads names, descriptions and icon resource
 * ids from three resource arrays into fields. It inflates the compact or full layout, chosen by
 * the constructor flag, and gives that layout's list a SampleAdapter built from this fragment.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.views.VoiceSampleListView;

/**
 * Voice sample fragment.
 */
public class VoiceSampleFragment extends Fragment implements View.OnClickListener  {
    /**
     * Filled in onCreateView before the adapter is created, so they are null until the view
     * exists.
     */
    String[] sampleNames;
    String[] sampleDescriptions;
    int[] sampleIcons;
    boolean compact = false;
    
    public VoiceSampleFragment(boolean compact) {
        this.compact = compact;
    }

    /**
     * Reads each voice_sample_icon entry as a resource id, using 0 for non-resource entries, and
     * recycles the TypedArray; needs an attached activity.
     */
    private int[] loadIconIds() {

        int[] ids = null;
        TypedArray a = getActivity().getResources().obtainTypedArray(R.array.voice_sample_icon);
        int count = a.length();
        ids = new int[count];
        int index = 0;

        for (index = 0; index < count; ++index) {
            ids[index] = a.getResourceId(index, 0);
        }
        a.recycle();
        return ids;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载内容集合
        sampleNames = this.getResources().getStringArray(R.array.voice_sample_subject_array);
        // 内容集合描述
        sampleDescriptions = this.getResources().getStringArray(R.array.voice_sample_description_array);
        // 图标集合
        sampleIcons = loadIconIds();
        View view;
        // Both layouts must contain voice_sample_list, or the cast below gets null and setAdapter
        // throws.
        if (compact) {
            view = inflater.inflate(R.layout.voice_sample_compact_layout, null);
        } else {
            // 创建视图
            view = inflater.inflate(R.layout.voice_sample_layout, null);
        }
        // 创建适配器，将适配器和视图关联
        VoiceSampleListView sampleList = (VoiceSampleListView)view.findViewById(R.id.voice_sample_list);
        // Created only after the three arrays are loaded.
        SampleAdapter adapter = new SampleAdapter(this);
        sampleList.setAdapter(adapter);

        return view;
    }

    @Override
    public void onClick(View v) {
        
    }

}
