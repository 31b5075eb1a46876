/*
 * Sends statistics events to two sinks: an optional listener held in a static field, and calls on
 * class g that all pass the same app key string. Each event method calls the listener first, then
 * g only when a context is given. init sets up g once with the package name and further values
 * under that key.
 */
package com.baidu.navisdk.util.common;

import android.content.Context;

import com.baidu.c.g;
import com.baidu.navisdk.BNaviModuleManager;

public class BNStatisticsManager {

	private static IBNStatisticsListener listener = null;

	/**
	 * Returns an empty string when the context or application info lookup throws, so init still
	 * goes ahead.
	 */
	private static String getPackageName() {
		try {
			return BNaviModuleManager.getContext().getApplicationInfo().packageName;
		} catch (Exception e) {

		}
		return "";
	}

	/**
	 * 设置统计监听器
	 * 
	 * @param listener
	 */
	public static void setStatisticsListener(IBNStatisticsListener listener) {
		// A later call replaces the previous listener; passing null stops listener forwarding.
		BNStatisticsManager.listener = listener;
	}

	/**
	 * 统计事件
	 * 
	 * @param context
	 *            当前上下文
	 * @param eventId
	 *            事件ID【必须】
	 * @param label
	 *            事件标签【可选】
	 */
	public static void onEvent(Context context, String eventId, String label) {
		// Unlike the other event methods, onEvent also skips the listener when context is null.
		if (null != listener && null != context) {
			listener.onEvent(context, eventId, label);
		}
		if (null != context) {
			g.a(context, eventId, label, "YOUR_STAT_APP_KEY");
		}
	}

	public static void onEventDuration(Context context, String eventId, String label, int duration) {
		if (null != listener) {
			listener.onEventDuration(context, eventId, label, duration);
		}
		if (null != context) {
			g.a(context, eventId, label, (long) duration, "YOUR_STAT_APP_KEY");
		}
	}

	public static void onEventEnd(Context context, String eventId, String label) {
		if (null != listener) {
			listener.onEventEnd(context, eventId, label);
		}
		if (null != context) {
			g.c(context, eventId, label, "YOUR_STAT_APP_KEY");
		}
	}

	public static void onEventStart(Context context, String eventId, String label) {
		if (null != listener) {
			listener.onEventStart(context, eventId, label);
		}
		if (null != context) {
			g.b(context, eventId, label, "YOUR_STAT_APP_KEY");
		}
	}

	public static void init(Context context) {
		if (null != context) {
			String appID = "YOUR_STAT_APP_KEY";
			g.a(context, getPackageName(), true, appID);
			g.a(10, appID);
			g.a(false, appID);
			g.a("1.0.0", appID);
		}
	}
}
