/*
 * Shows up to four apps as icon-and-title slots, along with a vertical row of page dots and two
 * text lines of app initials, and launches an app when its slot is tapped. The constructor stores
 * the app maps, which are read by the keys "icon", "title", "firstWord", "packageName" and
 * "className", and computes the initials lines at once. onCreateView later fills the slots, dots
 * and lines from that stored state. Each launch increments a per-package counter in
 * AppUsageTracker before starting the activity.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.common.prefs.AppUsageTracker;
import com.common.util.CommonUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 显示前四个应用名字以及对应的图标，点击任何一个图标都启动该应用。
 * 
 */
public class AppListFragment extends Fragment implements View.OnClickListener {
	/**
	 * Chooses between the large and small layout in onCreateView; both layouts must define the
	 * same view ids.
	 */
	private boolean useLargeLayout;

	//显示一个应用的slot布局
	private LinearLayout slot1Layout,slot2Layout,slot3Layout,slot4Layout;
	//显示应用图标
	private ImageView icon1,icon2,icon3,icon4;
	//显示应用的title
	private TextView title1,title2,title3,title4;

	private List<HashMap<String,Object>> apps;
	private int selectedIndex;// 当前选中的dot的index
	private int dotCount;// dot的个数
	private String firstWord;// 名称
	//显示应用名字首字符的view
	private TextView firstLineView,secondLineView;
	private String firstLine,secondLine;
	private LinearLayout dotsLayout;

	public AppListFragment(boolean useLargeLayout,List<HashMap<String, Object>> apps,
			int selectedIndex, int dotCount, String firstWord) {
		super();
		this.useLargeLayout = useLargeLayout;
		this.apps = apps;
		this.selectedIndex = selectedIndex;
		this.dotCount = dotCount;
		// Maps "[" to 未知 in the same way computeTitles maps each app's initial, so the equality
		// tests there compare like with like.
		this.firstWord = firstWord.equals("[") ? "未知" : firstWord;

		computeTitles();
	}
	
	//计算名字首字符的title，最多两行
	private void computeTitles(){
		// s1 to s4 hold the initials of the first four apps, with 未知 in place of "["; slots beyond
		// the list size stay as empty strings.
		String s1="",s2="",s3="",s4="";
		for(int i=0;i<apps.size();i++){
			String firstWord = (String) apps.get(i).get("firstWord");
			if(firstWord.equals("["))
				firstWord="未知";
			switch(i){
			case 0:
				s1=firstWord;
				break;
			case 1:
				s2=firstWord;
				break;
			case 2:
				s3=firstWord;
				break;
			case 3:
				s4=firstWord;
				break;
			}
		}
		
		// Every nested case follows one rule. Apps 1–2 feed firstLine and apps 3–4 feed
		// secondLine. An initial equal to the one before it is not repeated. s1 is dropped when it
		// equals this fragment's firstWord, and a line with nothing to show stays null. Example:
		// with firstWord "A", initials B, C, C, D give firstLine "B\nC" and secondLine "D", while
		// initials A, A, B, C give no firstLine and secondLine "B\nC". A size of 0 or above four
		// matches no case and leaves both lines null.
		switch(apps.size()){
		case 1:
			if(!this.firstWord.equals(s1))
				firstLine = s1;
			break;
		case 2:
			if(!this.firstWord.equals(s1)){
				if(s1.equals(s2)){
					firstLine = s1;
				}else{
					firstLine = s1 + "\n" + s2;
				}
			}else{
				if(s1.equals(s2)){
				}else{
					firstLine = s2;
				}
			}
			break;
		case 3:
			if(!this.firstWord.equals(s1)){
				if(s1.equals(s2)){
					if(s2.equals(s3)){
						firstLine=s1;
					}else{
						firstLine=s1;
						secondLine=s3;
					}
				}else{
					if(s2.equals(s3)){
						firstLine=s1+"\n"+s3;
					}else{
						firstLine=s1+"\n"+s2;
						secondLine=s3;
					}
				}
			}else{
				if(s1.equals(s2)){
					if(s2.equals(s3)){
					}else{
						secondLine=s3;
					}
				}else{
					if(s2.equals(s3)){
						firstLine=s2;
					}else{
						firstLine=s2;
						secondLine=s3;
					}
				}
			}
			break;
		case 4:
			if(!this.firstWord.equals(s1)){
				if(s1.equals(s2)){
					if(s2.equals(s3)){
						if(s3.equals(s4)){
							firstLine=s1;
						}else{
							firstLine=s1;
							secondLine=s4;
						}
					}else{
						if(s3.equals(s4)){
							firstLine=s1;
							secondLine=s3;
						}else{
							firstLine=s1;
							secondLine=s3+"\n"+s4;
						}
					}
				}else{
					if(s2.equals(s3)){
						if(s3.equals(s4)){
							firstLine=s1+"\n"+s2;
						}else{
							firstLine=s1+"\n"+s2;
							secondLine=s4;
						}
					}else{
						if(s3.equals(s4)){
							firstLine=s1+"\n"+s2;
							secondLine=s3;
						}else{
							firstLine=s1+"\n"+s2;
							secondLine=s3+"\n"+s4;
						}
					}
				}
			}else{
				if(s1.equals(s2)){
					if(s2.equals(s3)){
						if(s3.equals(s4)){
						}else{
							secondLine=s4;
						}
					}else{
						if(s3.equals(s4)){
							secondLine=s3;
						}else{
							secondLine=s3+"\n"+s4;
						}
					}
				}else{
					if(s2.equals(s3)){
						if(s3.equals(s4)){
							firstLine=s2;
						}else{
							firstLine=s2;
							secondLine=s4;
						}
					}else{
						if(s3.equals(s4)){
							firstLine=s2;
							secondLine=s3;
						}else{
							firstLine=s2;
							secondLine=s3+"\n"+s4;
						}
					}
				}
			}
			break;
		}
	}
	
	
	
	

	/**
	 * Reads the package and class from the map at index, increments the stored launch count for
	 * that package, then starts the activity by explicit component. Any exception is printed and
	 * swallowed, including an index past the list or an activity that cannot be started. Because
	 * the count is written first, a failed start still counts.
	 */
	private void launchApp(int index){
		try {
			String pkgname = (String) apps.get(index).get("packageName");
			String activityname = (String) apps.get(index).get("className");
			int launchCount = AppUsageTracker.getInstance().getInt(pkgname, 0);
			
			// 更新启动次数
			AppUsageTracker.getInstance().putInt(pkgname, ++launchCount);
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName(pkgname, activityname));
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onClick(View view) {
		// Slots are matched by reference against the views captured in onCreateView, so slot N
		// launches the app at index N-1.
		if(view == slot1Layout)
			launchApp(0);
		else if(view == slot2Layout)
			launchApp(1);
		else if(view == slot3Layout)
			launchApp(2);
		else if(view == slot4Layout)
			launchApp(3);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView;
		if (useLargeLayout) {
			rootView = inflater.inflate(R.layout.layout_show_app_list, null);
		} else {
			rootView = inflater.inflate(R.layout.layout_show_app_list_small,
					null);
		}
		
		slot1Layout=(LinearLayout) rootView.findViewById(R.id.app1_layout);
		slot2Layout=(LinearLayout) rootView.findViewById(R.id.app2_layout);
		slot3Layout=(LinearLayout) rootView.findViewById(R.id.app3_layout);
		slot4Layout=(LinearLayout) rootView.findViewById(R.id.app4_layout);
		icon1=(ImageView) rootView.findViewById(R.id.icon1);
		icon2=(ImageView) rootView.findViewById(R.id.icon2);
		icon3=(ImageView) rootView.findViewById(R.id.icon3);
		icon4=(ImageView) rootView.findViewById(R.id.icon4);
		title1=(TextView) rootView.findViewById(R.id.title1);
		title2=(TextView) rootView.findViewById(R.id.title2);
		title3=(TextView) rootView.findViewById(R.id.title3);
		title4=(TextView) rootView.findViewById(R.id.title4);
		dotsLayout = (LinearLayout) rootView.findViewById(R.id.dots_layout);
		firstLineView = (TextView) rootView.findViewById(R.id.firstline);
		secondLineView = (TextView) rootView.findViewById(R.id.secondline);
		
		// Slot i shows app i. Slots past the list size are made INVISIBLE rather than GONE, so the
		// remaining slots keep their positions. Any other size, including 0 or more than four,
		// hides all four slots.
		if(apps.size()==4){
			icon1.setImageDrawable((Drawable) apps.get(0).get("icon"));
			icon2.setImageDrawable((Drawable) apps.get(1).get("icon"));
			icon3.setImageDrawable((Drawable) apps.get(2).get("icon"));
			icon4.setImageDrawable((Drawable) apps.get(3).get("icon"));
			
			title1.setText((String) apps.get(0).get("title"));
			title2.setText((String) apps.get(1).get("title"));
			title3.setText((String) apps.get(2).get("title"));
			title4.setText((String) apps.get(3).get("title"));
		}else if(apps.size()==3){
			icon1.setImageDrawable((Drawable) apps.get(0).get("icon"));
			icon2.setImageDrawable((Drawable) apps.get(1).get("icon"));
			icon3.setImageDrawable((Drawable) apps.get(2).get("icon"));
			
			title1.setText((String) apps.get(0).get("title"));
			title2.setText((String) apps.get(1).get("title"));
			title3.setText((String) apps.get(2).get("title"));
			slot4Layout.setVisibility(View.INVISIBLE);
		}else if(apps.size()==2){
			icon1.setImageDrawable((Drawable) apps.get(0).get("icon"));
			icon2.setImageDrawable((Drawable) apps.get(1).get("icon"));
			
			title1.setText((String) apps.get(0).get("title"));
			title2.setText((String) apps.get(1).get("title"));
			
			slot3Layout.setVisibility(View.INVISIBLE);
			slot4Layout.setVisibility(View.INVISIBLE);
		}else if(apps.size()==1){
			icon1.setImageDrawable((Drawable) apps.get(0).get("icon"));

			title1.setText((String) apps.get(0).get("title"));

			slot2Layout.setVisibility(View.INVISIBLE);
			slot3Layout.setVisibility(View.INVISIBLE);
			slot4Layout.setVisibility(View.INVISIBLE);
		}else{
			slot1Layout.setVisibility(View.INVISIBLE);
			slot2Layout.setVisibility(View.INVISIBLE);
			slot3Layout.setVisibility(View.INVISIBLE);
			slot4Layout.setVisibility(View.INVISIBLE);
		}
		
		slot1Layout.setOnClickListener(this);
		slot2Layout.setOnClickListener(this);
		slot3Layout.setOnClickListener(this);
		slot4Layout.setOnClickListener(this);
		
		ImageView imageView;
		// Adds one dot per page. The dot at selectedIndex uses item_selected and the rest use
		// dot_gray, and every dot after the first gets a 5dp top margin converted to pixels. For
		// dotCount 3 and selectedIndex 1 this gives gray, selected, gray, with two 5dp gaps.
		for (int i = 0; i < dotCount; i++) {
			imageView = new ImageView(getActivity());
			LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i != 0) {
				linearLayoutParams.setMargins(0,
						CommonUtils.dipToPx(getActivity(), 5f), 0, 0);
			}
			if (i == selectedIndex)
				imageView.setImageResource(R.drawable.item_selected);
			else
				imageView.setImageResource(R.drawable.dot_gray);
			dotsLayout.addView(imageView, linearLayoutParams);
		}
		
		// firstLine or secondLine may still be null when computeTitles found nothing for that
		// line; TextView shows null text as empty.
		firstLineView.setText(firstLine);
		secondLineView.setText(secondLine);
		return rootView;
	}

}
