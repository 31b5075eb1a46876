/*
 * Converts between dp and px and reports screen size, status-bar height and fractions of the
 * display, using either the context's DisplayMetrics or the WindowManager's default Display.
 * Density and Display are cached in static fields on first use, so later calls ignore the Context
 * passed in.
 */
package com.baidu.navisdk.util.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * com.baidu.navisdk.util.common  --  ScreenUtil
 * 屏幕相关工具
*/
public class ScreenUtil {

	/**
	 * 将px值转换为dip或dp值，保证尺寸大小不变
	 */
	public static int px2dip(Context context, int pxValue) {
		// Adding 0.5 before the int cast rounds halves up: 75 px at density 2.0 is 37.5, which
		// becomes 38.
		return (int) (pxValue / getDensity(context) + 0.5f);
	}

	/**
	 * 将dip或dp值转换为px值，保证尺寸大小不变
	 */
	public static int dip2px(Context context, int dipValue) {
		float density = getDensity(context);
		// Example: 10 dp at density 1.5 is 15.0, which becomes 15.5 and is cast down to 15.
		return (int) (dipValue * density + 0.5f);
	}

	private static float density = 0;
	/**
	 * Recomputed only while the cached value is still 0.
	 */
	public static float getDensity(Context context) {
		if (density == 0) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			density = dm.density;
		}
		return density;
	}


	public static int getScreenWidth(Context context) {
	    return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getSreenHeight(Context context) {
	    return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Takes the top of the window's visible frame as the status-bar height, and returns 0 for a
	 * null activity.
	 */
	public static int getStatusBarHeight(Activity activity) {
		if (activity == null) {
			return 0;
		}
		Rect rect= new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.top;
	}
	
    private static Display display;
    public static Display getDefaultDisplay(Context context) {
        if (display == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            display = wm.getDefaultDisplay();
        }
        return display;
    }
    
    public static int getHeight(Context context){
    	return getDefaultDisplay(context).getHeight();
    }

	public static int getWidth(Context context){
		return getDefaultDisplay(context).getWidth();
	}

	/**
	 * The int cast truncates: 1920 × 0.25 gives 480, and 1000 × 0.333 gives 333.
	 */
	public static int percentHeight(Context context, float percent){
		return (int) (getHeight(context) * percent);
	}
	
	public static int percentWidth(Context context, float percent){
		return (int) (getWidth(context) * percent);
	}
}
