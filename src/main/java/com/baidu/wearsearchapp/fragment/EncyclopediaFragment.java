/*
 * Shows an encyclopedia card with a name and content from the search template, rendering their
 * HTML with highlighted terms. It keeps the ResultsActivity host so that openUrl can show a toast
 * and ask that activity to open template.url on the phone.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.ResultsActivity;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.common.util.CommonUtils;

public class EncyclopediaFragment extends CardFragment{
	private SearchResultTemplate template;
	private ResultsActivity resultsActivity;

	public EncyclopediaFragment(SearchResultTemplate template){
		super();
		this.template=template;
	}
	
	//打开网页
	final void openUrl(){
		Toast toast = Toast.makeText(resultsActivity,
				getActivity().getResources().getString(
						R.string.toast_open_phone), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		resultsActivity.openUrlOnPhone(template.url);
	}
	
	@Override
	public void onAttach(Activity activity) {
		// The cast throws ClassCastException for any other host activity.
		this.resultsActivity=(ResultsActivity) activity;		
		super.onAttach(activity);
	}
	
	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_show_encyclopedia, null);
		TextView nameView = (TextView) rootView.findViewById(R.id.encyc_name);
		TextView contentView = (TextView) rootView.findViewById(R.id.encyc_content);
		
		if(CommonUtils.isEmpty(template.name)){
			nameView.setText("");
		}else{
			// Each <em>…</em> pair becomes a font tag with colour #e21105 before Html.fromHtml, so
			// "a <em>b</em>" shows b in that colour. The escaped slashes still match the plain
			// closing tags and produce a plain "</font>".
			nameView.setText(Html.fromHtml(template.name.replaceAll("<em>", "<font color=#e21105>").replaceAll("<\\/em>", "<\\/font>")));
		}
		
		// Content that CommonUtils.isEmpty reports as empty leaves the text view blank.
		if(CommonUtils.isEmpty(template.content)){
			contentView.setText("");
		}else{
			contentView.setText(Html.fromHtml(template.content.replaceAll("<em>", "<font color=#e21105>").replaceAll("<\\/em>", "<\\/font>")));
		}
		
		//点击百科时的处理
		rootView.setOnClickListener(new EncyclopediaClickListener(this));
		return rootView;
	}

}
