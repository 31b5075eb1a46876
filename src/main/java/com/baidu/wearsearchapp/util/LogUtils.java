/*
 * Wraps android.util.Log with a shared threshold, LEVEL: each method logs only when LEVEL is at or
 * below its own priority. The varargs forms build their message through logFormat, which renders
 * String[] arguments as text and prefixes the current thread id.
 */
package com.baidu.wearsearchapp.util;

import android.util.Log;

public class LogUtils {
	/**
	 * The default, VERBOSE, lets every call through. Setting it to Log.ASSERT silences all of
	 * them, because ASSERT is above ERROR, the highest priority tested here.
	 */
	public static int LEVEL = Log.VERBOSE;

	public static void d(String tag, String message) {
		if (LEVEL <= Log.DEBUG)
			Log.d(tag, message);
	}

	public static void d(String tag, String format, Object... args) {
		if (LEVEL <= Log.DEBUG)
			Log.d(tag, logFormat(format, args));
	}

	public static void e(String tag, String message) {
		if (LEVEL <= Log.ERROR)
			Log.e(tag, message);
	}

	public static void e(String tag, String format, Object... args) {
		if (LEVEL <= Log.ERROR)
			Log.e(tag, logFormat(format, args));
	}

	public static void i(String tag, String message) {
		if (LEVEL <= Log.INFO)
			Log.i(tag, message);
	}

	public static void i(String tag, String format, Object... args) {
		if (LEVEL <= Log.INFO)
			Log.i(tag, logFormat(format, args));

	}

	/**
	 * Each top-level String[] argument is replaced by its text inside args itself. A lone String[]
	 * passed as the only vararg becomes args, so its elements fill the format slots one by one.
	 */
	private static String logFormat(String format, Object... args) {
		for (int i = 0; i < args.length; i++) {
			if (args[i] instanceof String[])
				args[i] = prettyArray((String[]) args[i]);
		}
		format = String.format(format, args);
		// For example, on thread 1, the format "%s" with the argument "hi" gives "[1] hi".
		return "[" + Thread.currentThread().getId() + "] " + format;
	}

	/**
	 * For example, {"a","b"} becomes "[a, b]". The last element is appended outside the loop so no
	 * trailing comma appears.
	 */
	private static String prettyArray(String[] array) {
		if (array.length == 0)
			return "[]";
		StringBuilder sb = new StringBuilder("[");
		int index = array.length - 1;
		for (int i = 0; i < index; i++) {
			sb.append(array[i]);
			sb.append(", ");
		}
		sb.append(array[index]);
		sb.append("]");
		return sb.toString();
	}

	public static void v(String tag, String message) {
		if (LEVEL <= Log.VERBOSE)
			Log.v(tag, message);
	}

	public static void v(String tag, String format, Object... args) {
		if (LEVEL <= Log.VERBOSE)
			Log.v(tag, logFormat(format, args));

	}

	public static void w(String tag, String message) {
		if (LEVEL <= Log.WARN)
			Log.w(tag, message);
	}

	public static void w(String tag, String format, Object... args) {
		if (LEVEL <= Log.WARN)
			Log.w(tag, logFormat(format, args));

	}

	/**
	 * Logs through Log.e at ERROR priority, not through Log.wtf.
	 */
	public static void wtf(String tag, String message) {
		if (LEVEL <= Log.ERROR)
			Log.e(tag, message);
	}

	public static void wtf(String tag, String format, Object... args) {
		if (LEVEL <= Log.ERROR)
			Log.e(tag, logFormat(format, args));

	}
}
