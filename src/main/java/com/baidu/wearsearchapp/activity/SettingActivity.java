/*
 * Settings screen that reads each option from PreferenceHelper2, shows it, and writes changes
 * back. onCreate wires the wrist type dropdown (a ListView in a PopupWindow fed by
 * WristTypeAdapter), the seek bar (WristSeekListener), two toggles, the location row and a test
 * number field (NumberTextWatcher). It then registers SettingReceiver, which stays registered
 * until onDestroy. A change to the wrist type, the seek value or the wakeup toggle also sets
 * "key_is_setting_changed" to true. Wrist type index 2 hides the seek row, both at start and on a
 * later selection.
 */
package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;
import com.common.prefs.PreferenceHelper2;
import com.common.util.ConnectivityHelper;
import com.common.util.MarketHelper;

public class SettingActivity extends RootActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout backRow;
	private RelativeLayout wristTypeRow;
	private TextView wristTypeText;
	private RelativeLayout wristTypeAnchor;//外层，用于下拉弹出框的展示
	/**
	 * Inflated once in onCreate and reused as the popup's content every time the dropdown opens.
	 */
	private ListView wristTypeList;
	/**
	 * Created lazily on the first click in onClick, because the anchor's width is only known after
	 * layout.
	 */
	private PopupWindow wristTypePopup;
	private LinearLayout connectivityRow;
	private LinearLayout incallRow;
	private LinearLayout albumRow;
	private ImageView incallIcon;
	private TextView incallStatus;
	private RelativeLayout seekRow;
	private SeekBar wristSeekBar;
	private LinearLayout wakeupRow;
	private ImageView wakeupIcon;
	private TextView wakeupStatus;

	/**
	 * Filled from R.array.watch_models. An index into this array is what
	 * "key_setting_use_wrist_type" stores, and WristTypeAdapter reads the array directly.
	 */
	String[] wristTypeNames;
	TextView locationText;
	EditText numberTestText;
	/**
	 * Created together with the field, so it exists before onCreate registers it and before
	 * onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver = new SettingReceiver(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);

		// 初始化话机列表
		wristTypeNames = getResources().getStringArray(R.array.watch_models);
		// 初始化view
		wristTypeRow = (RelativeLayout)findViewById(R.id.wrist_type_row);
		wristTypeRow.setOnClickListener(this);
		wristTypeText = (TextView)findViewById(R.id.wrist_type_text);
		// The stored index defaults to 0 and is used unchecked to pick the label, so it must lie
		// within wristTypeNames.
		int wt = PreferenceHelper2.getInstance().getInt("key_setting_use_wrist_type", 0);
		wristTypeText.setText(wristTypeNames[wt]);
		wristTypeText.setOnClickListener(this);
		wristTypeAnchor = (RelativeLayout)findViewById(R.id.wrist_type_anchor);
		wristTypeAnchor.setOnClickListener(this);
		// Inflated without a parent because it becomes the popup's content view, not part of the
		// activity layout.
		wristTypeList = (ListView)getLayoutInflater().inflate(R.layout.wrist_type_list, null);
		wristTypeList.setOnItemClickListener(this);
		wristTypeList.setAdapter(new WristTypeAdapter(this));
		
		seekRow = (RelativeLayout)findViewById(R.id.seek_row);
		wristSeekBar = (SeekBar)findViewById(R.id.wrist_screen_seek_bar);
		wristSeekBar.setOnSeekBarChangeListener(new WristSeekListener(this));
		// The seek value defaults to 70 when nothing is stored; WristSeekListener writes the same
		// key.
		int brightness = PreferenceHelper2.getInstance().getInt("key_setting_wrist_seek_value", 70);
		wristSeekBar.setProgress(brightness);
		// Index 2 is the wrist type without a seek row; onItemClick applies the same rule on later
		// changes.
		if (wt == 2) {
			seekRow.setVisibility(View.GONE);
		} else {
			seekRow.setVisibility(View.VISIBLE);
		}

		wakeupRow = (LinearLayout)findViewById(R.id.wakeup_row);
		wakeupRow.setOnClickListener(this);
		wakeupIcon = (ImageView)findViewById(R.id.wakeup_icon);
		wakeupStatus = (TextView)findViewById(R.id.wakeup_status);
		// The wakeup toggle counts as enabled when its key is absent.
		updateToggle(PreferenceHelper2.getInstance().getBoolean("key_setting_click_wakeup_app", true), wakeupIcon, wakeupStatus);

		incallRow = (LinearLayout)findViewById(R.id.incall_row);
		incallRow.setOnClickListener(this);
		incallIcon = (ImageView)findViewById(R.id.incall_icon);
		incallStatus = (TextView)findViewById(R.id.incall_status);
		// Writes back the stored value, or "off" if there is none, so the key always exists from
		// here on. Without this, the string updateToggle, whose own default is "on", would show
		// the toggle as enabled on a first launch.
		PreferenceHelper2.getInstance().putString("useincallshowonffo", PreferenceHelper2.getInstance().getString("useincallshowonffo", "off"));
		updateToggle("useincallshowonffo", incallIcon, incallStatus);

		backRow = (LinearLayout)findViewById(R.id.back_row);
		backRow.setOnClickListener(this);
		connectivityRow = (LinearLayout)findViewById(R.id.connectivity_row);
		connectivityRow.setOnClickListener(this);
		locationText = (TextView)findViewById(R.id.location_text);
		locationText.setText(getCityOrUnknown());

		numberTestText = (EditText)findViewById(R.id.number_test_text);
		numberTestText.setText(PreferenceHelper2.getInstance().getString("key_number_test_text", ""));
		numberTestText.addTextChangedListener(new NumberTextWatcher(this));

		albumRow = (LinearLayout)findViewById(R.id.alubm_row);
		albumRow.setOnClickListener(this);

		// Both broadcasts go to SettingReceiver, which acts only on the location update.
		IntentFilter inf = new IntentFilter("intent.action.controllwear.ack");
		inf.addAction("intent.action.location_is_update");
		registerReceiver(receiver, inf);
	}

	/**
	 * Falls back to the fixed unknown text when the location manager has no city yet, so the label
	 * is never set from null.
	 */
	final String getCityOrUnknown() {
		String city = LbsManager.getInstance(getApplicationContext()).getCity();
		if (city == null) {
			return "未知";
		}
		return city;
	}

	/**
	 * 通过号码获取联系人名.
	 *
	 * @param number
	 *            the number
	 * @return the contact name
	 */
	public String getContactName(String number) {
	    String name = null;
	    // The number is appended to the contacts phone filter path as it is. The method returns
	    // the display_name of the first matching row, or null when there is no match or no cursor.
	    Uri uri = Uri.parse("content://com.android.contacts/data/phones" + "/filter/" + number);
	    Cursor c = getContentResolver().query(uri, null, null, null, null);
	    if (c != null && c.getCount() > 0) {
	        c.moveToFirst();
	        name = c.getString(c.getColumnIndex("display_name"));
	    }
	    // Closed on both paths, including a cursor with zero rows.
	    if (c != null) {
	        c.close();
	    }
	    return name;
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(receiver);
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStop() {
		super.onStop();
	}

	/**
	 * SettingHandler shows a send failure toast for what 101 or 102, which are the values of
	 * ackTimeoutWhatA and ackTimeoutWhatB below.
	 */
	private Handler handler = new SettingHandler(this);
	private final int ackDelay = 2000;
	private final int ackTimeoutWhatA = 101;
	private final int ackTimeoutWhatB = 102;

	@Override
	public void onClick(View v) {
		// All three views of the wrist type row toggle the same popup. The first click creates it;
		// later clicks show it below the anchor, shifted up 5 px, or dismiss it if it is already
		// showing.
		if (v == wristTypeRow || v == wristTypeText || v == wristTypeAnchor) {
			if (wristTypePopup == null) {
				createWristPopup();
			}
			if (wristTypePopup.isShowing() == false) {
				wristTypePopup.showAsDropDown(wristTypeAnchor, 0, -5);
			} else {
				wristTypePopup.dismiss();
			}
		} else if (v == connectivityRow) {
			// The toast only reports the network state; the location request and the flag below
			// run in either case.
			if (ConnectivityHelper.getInstance().isNetworkAvailable(getApplicationContext()) == false) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.net_connect_check_2), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.location_update_success), Toast.LENGTH_SHORT).show();
			}//更新地址
			LbsManager.getInstance(getApplicationContext()).locateOnce(true);
			//网络/Gps功能打开
			PreferenceHelper2.getInstance().putBoolean("use_net_or_gps_location_onoff", true);
		} else if (v == backRow) {
			finish();
		} else if (v == incallRow) {
			// The icon tag holds the state last drawn by updateToggle, which matches the stored
			// "useincallshowonffo" value. A click writes the opposite value and redraws.
			if ((Boolean)incallIcon.getTag()) {
				PreferenceHelper2.getInstance().putString("useincallshowonffo", "off");
			} else {
				PreferenceHelper2.getInstance().putString("useincallshowonffo", "on");
				getContactName("123");
			}
			updateToggle("useincallshowonffo", incallIcon, incallStatus);
		} else if (v == albumRow) {
			String pakgename = "cn.opda.a.phonoalbumshoushou";
			MarketHelper.openMarket(SettingActivity.this, pakgename);
		} else if (v == wakeupRow) {
			// Inverts the stored wakeup flag, marks the settings as changed, and redraws the
			// toggle from the stored value.
			if (PreferenceHelper2.getInstance().getBoolean("key_setting_click_wakeup_app", true)) {
				PreferenceHelper2.getInstance().putBoolean("key_setting_click_wakeup_app", false);
			} else {
				PreferenceHelper2.getInstance().putBoolean("key_setting_click_wakeup_app", true);
			}
			PreferenceHelper2.getInstance().putBoolean("key_is_setting_changed", true);
			updateToggle(PreferenceHelper2.getInstance().getBoolean("key_setting_click_wakeup_app", false), wakeupIcon, wakeupStatus);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Compares the shown name with the clicked one. Picking the current type again writes
		// nothing and leaves "key_is_setting_changed" untouched, while the popup is still
		// dismissed below.
		String current = wristTypeText.getText().toString().trim();
		if (!current.equals(wristTypeNames[position])) {
			Log.d("oycstest", "cllick = " + current + " ; " + wristTypeNames[position]);
			wristTypeText.setText(wristTypeNames[position]);
			PreferenceHelper2.getInstance().putInt("key_setting_use_wrist_type", position);
			if (position == 2) {
				seekRow.setVisibility(View.GONE);
			} else {
				seekRow.setVisibility(View.VISIBLE);
			}
			PreferenceHelper2.getInstance().putBoolean("key_is_setting_changed", true);
		}
		if (wristTypePopup.isShowing()) {
			wristTypePopup.dismiss();
		}
	}

	/**
	 * 根据key在本地查找存储的值，做相应的动态变化
	 */
	private void updateToggle(String key, ImageView switchToogle, TextView switchStatus) {
		// Reads the string under key, defaulting to "on". Only the exact value "on" shows the
		// enabled icon and text and sets tag true; any other value shows disabled with tag false.
		// Nothing happens when the icon view is null.
		if (switchToogle != null) {
			if ("on".equals(PreferenceHelper2.getInstance().getString(key, "on"))) {
				switchToogle.setImageResource(R.drawable.recserceicon);
				switchStatus.setText("已启用");
				switchToogle.setTag(true);
			} else {
				switchToogle.setImageResource(R.drawable.recserceicon1);
				switchStatus.setText("未启用");
				switchToogle.setTag(false);
			}
		}
	}

	/**
	 * 根据布尔值bool值做相应的动态变化
	 */
	private void updateToggle(boolean bool, ImageView switchToogle, TextView switchStatus) {
		// Same display rule as the string version, driven by a boolean; a null icon view again
		// leaves everything unchanged.
		if (switchToogle != null) {
			if (bool) {
				switchToogle.setImageResource(R.drawable.recserceicon);
				switchStatus.setText("已启用");
				switchToogle.setTag(true);
			} else {
				switchToogle.setImageResource(R.drawable.recserceicon1);
				switchStatus.setText("未启用");
				switchToogle.setTag(false);
			}
		}
	}

	private void createWristPopup() {
		// The width is read once, on the first click, and the popup keeps it for its whole life.
		int w = wristTypeAnchor.getWidth();//下拉框与锚点控件同宽
		wristTypePopup = new PopupWindow(wristTypeList, w, LayoutParams.WRAP_CONTENT, true);
		// Alpha is zero, so the background is fully transparent and only the list's own drawing
		// shows.
		wristTypePopup.setBackgroundDrawable(new ColorDrawable(0x00000));
	}

}
