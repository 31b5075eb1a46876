/*
 * Builds a web search URL from the query key when constructed. It then shows a page whose phone
 * button pops a centered tip toast and hands that URL to the hosting ResultsActivity through
 * openUrlOnPhone.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.ResultsActivity;

public class LastPageFragment extends Fragment{
    private ResultsActivity activity;
    private String url;

    public LastPageFragment(String key) {
        if (key == null) {
            key = "";
        }
        // A null key becomes an empty query. Uri.encode percent-escapes the key before it is
        // appended as the wd parameter, so "a b" is sent as "a%20b".
        url = "https://www.baidu.com/s?wd=" + Uri.encode(key);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to a ResultsActivity host; attaching it to any other
        // activity throws ClassCastException.
        this.activity = (ResultsActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.last_page_layout, container, false);
        ImageView openOnPhone = (ImageView) root.findViewById(R.id.open_on_phone);
        openOnPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipAndOpenUrl();
            }
        });

        return root;
    }

    /**
     * The tip toast is shown before the open is delegated. The activity field is set only in
     * onAttach, so this works only after attachment.
     */
    void showTipAndOpenUrl() {
        Toast toast =  Toast.makeText(activity , getActivity().getResources().getString(R.string.open_on_phone_tip), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER , 0, 0);
        toast.show();
        activity.openUrlOnPhone(url);
    }
}
