/*
 * Dialog button handler for MainActivity whose only action is storing "key_is_graded" as true in
 * PreferenceHelper2; it opens nothing.
 */
package com.baidu.wearsearchapp.activity;

import android.content.DialogInterface;

import com.common.prefs.PreferenceHelper2;

class NotNowClickListener implements DialogInterface.OnClickListener {
	final MainActivity mainActivity;

	NotNowClickListener(MainActivity activity) {
		this.mainActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
	}
}
