/*
 * Shows a text popup, either as a stock long-duration toast or, when customed is true, as a toast
 * whose view is a padded TextView with white text. The custom TextView is held only weakly and
 * reused across calls with its text reset, and it is rebuilt once garbage collection clears it.
 */
package com.baidu.wearsearchapp.util;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.common.util.CommonUtils;

import java.lang.ref.WeakReference;

public class AlertMessage {

	/* Toast */
	public static boolean customed = false;
	/**
	 * Null until the first custom show; being weak, it does not keep the TextView or the Context
	 * it was built with alive.
	 */
	private static WeakReference< TextView> view;

	public static void show(Context context, String message) {
		if (customed) {
			AlertMessage.show(context, message, Toast.LENGTH_LONG);
		} else {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	}

	public static void show(Context context, String message, int duration) {

		// Any exception is swallowed here, so a failure shows nothing and the caller is not told.
		try {
			TextView tv;
			if (view == null || view.get() == null) {
				tv = new TextView(context);
				int padTB = CommonUtils.dipToPx(context, 8);
				int padLR = CommonUtils.dipToPx(context, 15);
				tv.setPadding(padLR, padTB, padLR, padTB);
				tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				tv.setMinHeight(CommonUtils.dipToPx(context, 30));
				tv.setText(message);
				tv.setTextColor(Color.WHITE);
				view = new WeakReference< TextView>(tv);
			} else {
				tv = view.get();
			}
			Toast toast = new Toast(context);
			tv.setText(message);
			toast.setView(tv);
			toast.setDuration(duration);
			toast.show();
		} catch (Exception e) {
		}
	}
}
