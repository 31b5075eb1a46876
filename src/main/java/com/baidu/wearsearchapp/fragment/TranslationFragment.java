/*
 * Shows a translation card with the source text as its title and the translated text below.
 * Building the view also composes a URL from a base address, the from and to language codes, and
 * the source text. A tap anywhere on the card goes through TranslationClickListener to
 * shareTranslation, which shows a toast and asks the host activity to open that URL on the phone.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.ResultsActivity;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.views.MarqueeTextView;

public class TranslationFragment extends CardFragment {

    String translateUrl = "http://fanyi.baidu.com/#";

    private ResultsActivity activity;

    private MarqueeTextView titleView;
    private TextView resultView;
    /**
     * Empty until onCreateContentView runs, so sharing before then sends an empty string.
     */
    private StringBuilder urlBuilder = new StringBuilder();
    private SearchResultTemplate template;
    
    public TranslationFragment(SearchResultTemplate translation) {
        this.template = translation;
    }
    
    // 分享手机
    final void shareTranslation() {
        Toast info = Toast.makeText(activity, getActivity().getResources().getString(
                R.string.wearsearch_sendto_phone), Toast.LENGTH_SHORT);
        info.setGravity(Gravity.CENTER, 0, 0);
        info.show();
        activity.openUrlOnPhone(urlBuilder.toString());
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host is not a ResultsActivity.
        this.activity = (ResultsActivity)activity;
        super.onAttach(activity);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.card_translation_layout, null);
        
        titleView = (MarqueeTextView)view.findViewById(R.id.translation_text);
        resultView = (TextView)view.findViewById(R.id.translation_result);
        
        titleView.setText(template.title_pre);
        resultView.setText(template.result_fanyi);
        
        // With from "en", to "zh" and text "hello", this yields the base address followed by
        // "en/zh/hello".
        urlBuilder = new StringBuilder().append(translateUrl).append(template.from).append("/").append(template.to).append("/").append(template.title_pre);
        view.setOnClickListener(new TranslationClickListener(this));
        return view;
    }
}
