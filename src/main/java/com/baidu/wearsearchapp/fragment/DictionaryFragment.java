/*
 * Fills a dictionary card from the first entries of the template's orginal and result lists. The
 * card has a headline, one optional labelled text line, and up to three tip lines whose label part
 * is coloured and sized. onAttach keeps the host as a ResultsActivity, which openUrl uses to show
 * a toast and ask that activity to open template.url on the phone. A DictionaryClickListener built
 * with this fragment is set on the root view.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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

public class DictionaryFragment extends CardFragment{
	private SearchResultTemplate template;
	private ResultsActivity resultsActivity;
	private SpannableString tip1 , tip2, tip3;
	
	public DictionaryFragment(SearchResultTemplate template){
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
		// The cast throws ClassCastException for any other host, so this card can only be attached
		// to a ResultsActivity.
		this.resultsActivity=(ResultsActivity) activity;		
		super.onAttach(activity);
	}
	
	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_dict_basic, null);
		MarqueeTextView chineseTxt = (MarqueeTextView) rootView.findViewById(R.id.dict_chinesetxt);
		TextView txt = (TextView) rootView.findViewById(R.id.dict_txt);
		TextView tip1View = (TextView) rootView.findViewById(R.id.dict_tip1);
		TextView tip2View = (TextView) rootView.findViewById(R.id.dict_tip2);
		TextView tip3View = (TextView) rootView.findViewById(R.id.dict_tip3);
		
		// With no orginal data the card stays as inflated apart from the click listener. When
		// orginal is present, both orginal and result must hold at least one entry.
		if (template.orginal != null) {
			SearchResultTemplate.Orginal orgTemp = template.orginal.get(0);
			SearchResultTemplate.DictResult dictResult = template.result.get(0);
			// The headline falls back from chinesetxt to chinesetxtlong to englishtxt. The long
			// form also hides txt, and the later setText calls do not make it visible again.
			if (!TextUtils.isEmpty(orgTemp.chinesetxt)) {
				chineseTxt.setText(orgTemp.chinesetxt);
			} else if (!TextUtils.isEmpty(orgTemp.chinesetxtlong)) {
				chineseTxt.setText(orgTemp.chinesetxtlong);
				txt.setVisibility(View.GONE);
			} else if (!TextUtils.isEmpty(orgTemp.englishtxt)) {
				chineseTxt.setText(orgTemp.englishtxt);
			}

			txt.setSelected(true);

			if (!TextUtils.isEmpty(orgTemp.chinesetxt)) {
				// This text is replaced below whenever the combined labelled line is non-blank.
				// Null parts concatenate as the text "null", so that line is blank only when every
				// part is empty or whitespace.
				txt.setText(orgTemp.txt1);
			}

			if (!TextUtils.isEmpty(new String(orgTemp.txt1tip + " "
					+ orgTemp.txt1 + " " + orgTemp.txt2tip + " " + orgTemp.txt2)
					.trim())) {
				txt.setText(orgTemp.txt1tip + " " + orgTemp.txt1 + " "
						+ orgTemp.txt2tip + " " + orgTemp.txt2);
			} else {
				txt.setVisibility(View.GONE);
			}

			// Each tip is label, space and text, trimmed. The spans below colour the first
			// tipN.length() characters and set them to 16 pixels, so tip "Ex." with text "word"
			// gives "Ex. word" with "Ex." styled. If trimming makes the string shorter than its
			// label, setSpan throws, and the catch skips every span not yet applied.
			tip1 = new SpannableString(new String(dictResult.tip1 + " "
					+ dictResult.txt1).trim());
			tip2 = new SpannableString(new String(dictResult.tip2 + " "
					+ dictResult.txt2).trim());
			tip3 = new SpannableString(new String(dictResult.tip3 + " "
					+ dictResult.txt3).trim());
			try {
				tip1.setSpan(new ForegroundColorSpan(resultsActivity
						.getResources().getColor(R.color.text_tip_color)), 0,
						dictResult.tip1.length(),
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				tip1.setSpan(new AbsoluteSizeSpan(16), 0, dictResult.tip1
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tip2.setSpan(new ForegroundColorSpan(resultsActivity
						.getResources().getColor(R.color.text_tip_color)), 0,
						dictResult.tip2.length(),
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				tip2.setSpan(new AbsoluteSizeSpan(16), 0, dictResult.tip2
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tip3.setSpan(new ForegroundColorSpan(resultsActivity
						.getResources().getColor(R.color.text_tip_color)), 0,
						dictResult.tip3.length(),
						Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				tip3.setSpan(new AbsoluteSizeSpan(16), 0, dictResult.tip3
						.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			// Visibility depends only on the text part, so a tip that has a label but empty text
			// is hidden.
			if (TextUtils.isEmpty(dictResult.txt1)) {
				tip1View.setVisibility(View.GONE);
			} else {
				tip1View.setText(tip1);
			}

			if (!TextUtils.isEmpty(dictResult.txt2)) {
				tip2View.setText(tip2);
			} else {
				tip2View.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(dictResult.txt3)) {
				tip3View.setText(tip3);
			} else {
				tip3View.setVisibility(View.GONE);
			}
		}
		
		//点击词典时的处理
		rootView.setOnClickListener(new DictionaryClickListener(this));
		return rootView;
	}
	
}
