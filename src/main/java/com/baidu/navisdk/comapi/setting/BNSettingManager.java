/*
 * Persists navigation settings as key/value pairs through a shared PreferenceHelper, with one
 * getter and one setter per key. Each getter supplies its own default when nothing has been stored
 * yet. Two of the integer setters drop any value outside a small allowed set and keep the earlier
 * value. A single lazily created instance is shared, and it is built from the application context.
 */
package com.baidu.navisdk.comapi.setting;

import android.content.Context;

import com.baidu.navisdk.util.common.PreferenceHelper;

/**
 * 设置管理类
 * 
 */
public class BNSettingManager {
	/**
	 * These key strings are the stored preference names, so renaming one leaves values already
	 * saved under the old name unread.
	 */
	public static final String NAVI_ITS_ON_OFF = "NAVI_ITS_ON_OFF"; // 导航模型电子眼开关
	public static final String NAVI_REAL_HISTORY_ITS = "NAVI_REAL_HISTORY_ITS"; // 导航实时与历史电子眼开关
	public static final String NAVI_VOICE_MODE = "NAVI_VOICE_MODE";// 导航声音模式
	public static final String NAVI_MODE_DAY_AND_NIGHT = "NAVI_MODE_DAY_AND_NIGHT";// 导航日夜间模式
	public static final String NAVI_AUTO_CHECK_NEW_DATA = "NAVI_AUTO_CHECK_NEW_DATA";// 自动检测更新
	public static final String NAVI_AUTO_UPDATE_NEW_DATA = "NAVI_AUTO_UPDATE_NEW_DATA";// 自动更新
	public static final String NAVI_SHOW_DISCLAIMER = "NAVI_SHOW_DISCLAIMER";// 是否显示免责声明
	public static final String NAVI_ALWAYS_BRIGHT = "NAVI_ALWAYS_BRIGHT";// 屏幕常亮
	public static final String track_locate_guide = "track_locate_guide";
	public static final String NAVI_RP_NET_MODE = "NAVI_RP_NET_MODE"; // 导航算路网络模式
    public static final String NAVI_STRAIGHT_SPEAK = "NAVI_STRAIGHT_SPEAK"; // 导航直行播报
    public static final String NAVI_OVERSPEED_SPEAK = "NAVI_OVERSPEED_SPEAK"; // 导航限速播报
    public static final String NAVI_OTHERCAMERA_SPEAK = "NAVI_OTHERCAMERA_SPEAK"; // 导航其他摄像头播报
    
	/**
	 * Created on the first getInstance call and reused afterwards, so the context passed on later
	 * calls is ignored.
	 */
	private static BNSettingManager instance = null;
	private PreferenceHelper prefHelper;

	private BNSettingManager(Context context) {
		prefHelper = PreferenceHelper.getInstance(context);
	}

	public static BNSettingManager getInstance(Context context) {
		if (instance == null) {
			// The application context is handed on so the helper does not keep a short-lived
			// context such as an activity alive.
			instance = new BNSettingManager(context.getApplicationContext());
		}

		return instance;
	}

	public boolean isNaviRealHistoryITS() {
		// Defaults to true when the key has never been written.
		return prefHelper.getBoolean(NAVI_REAL_HISTORY_ITS, true);
	}

	public void setsNaviRealHistoryITS(boolean isNaviRealHistotyITS) {
		prefHelper.putBoolean(NAVI_REAL_HISTORY_ITS, isNaviRealHistotyITS);
	}

	public boolean isITSOnOrOff() {
		// Unlike the real/history flag, this one defaults to false.
		return prefHelper.getBoolean(NAVI_ITS_ON_OFF, false);
	}

	public void setITSOnOff(boolean isITSOnOff) {
		prefHelper.putBoolean(NAVI_ITS_ON_OFF, isITSOnOff);
	}

	public int getNaviDayAndNightMode() {
		// Falls back to 1 when unset, which is also one of the three values the setter accepts.
		return prefHelper.getInt(NAVI_MODE_DAY_AND_NIGHT, 1);
	}

	public void setNaviDayAndNightMode(int dayAndNightMode) {
		// Only 1, 2 or 3 are written. Any other value, for example 0 or 4, is silently ignored and
		// the previously stored mode stays.
		if (1 == dayAndNightMode || 2 == dayAndNightMode
				|| 3 == dayAndNightMode) {
			prefHelper.putInt(NAVI_MODE_DAY_AND_NIGHT, dayAndNightMode);
		}
	}

	public int getNaviRoutePlanNetMode() {
		return prefHelper.getInt(NAVI_RP_NET_MODE, 0);
	}

	public void setNaviRoutePlanNetMode(int naviRoutePlanNetMode) {
		// Only 0 or 1 are stored. Passing 2, for example, leaves the earlier mode or the default 0
		// in place.
		if (naviRoutePlanNetMode == 0 || naviRoutePlanNetMode == 1) {
			prefHelper.putInt(NAVI_RP_NET_MODE, naviRoutePlanNetMode);
		}
	}

	public int getVoiceMode() {
		return prefHelper.getInt(NAVI_VOICE_MODE, 0);
	}

	public void setVoiceMode(int voiceMode) {
		// Unlike the other integer setters there is no range check here, so any int is saved as
		// given.
		prefHelper.putInt(NAVI_VOICE_MODE, voiceMode);
	}

	public boolean isNaviAutoCheckNewData() {
		// Both data-update flags, this one and the auto-update flag, default to true.
		return prefHelper.getBoolean(NAVI_AUTO_CHECK_NEW_DATA, true);
	}

	public void setNaviAutoCheckNewData(boolean isNaviAutoCheckNewData) {
		prefHelper.putBoolean(NAVI_AUTO_CHECK_NEW_DATA, isNaviAutoCheckNewData);
	}

	public boolean isNaviAutoUpdateNewData() {
		return prefHelper.getBoolean(NAVI_AUTO_UPDATE_NEW_DATA, true);
	}

	public void setNaviAutoUpdateNewData(boolean isNaviAutoUpdateNewData) {
		prefHelper.putBoolean(NAVI_AUTO_UPDATE_NEW_DATA, isNaviAutoUpdateNewData);
	}

	public boolean isNaviDisclaimerShow() {
		// Defaults to true, so a fresh install reads the disclaimer flag as set.
		return prefHelper.getBoolean(NAVI_SHOW_DISCLAIMER, true);
	}

	public void setNaviDisclaimerShow(boolean isNaviDisclaimerShow) {
		prefHelper.putBoolean(NAVI_SHOW_DISCLAIMER, isNaviDisclaimerShow);
	}
	
	public boolean isNaviAlwaysBright() {
		// Defaults to true when never written.
		return  prefHelper.getBoolean(NAVI_ALWAYS_BRIGHT, true);
	}
	
	public void setNaviAlwaysBright(boolean isNaviAlwaysBright) {
		prefHelper.putBoolean(NAVI_ALWAYS_BRIGHT,isNaviAlwaysBright);
	}
	
	public void setTrackLocateGuide(boolean isShowGuide) {		
		prefHelper.putBoolean(track_locate_guide, isShowGuide);
	}
	
	
	public boolean isTrackLocateGuide() {
		// Defaults to false, unlike most flags in this class.
		return  prefHelper.getBoolean(track_locate_guide, false);
	}
	
    public boolean isStraightSpeakEnable() {
        // The three speak flags, straight, overspeed and other-camera, all default to true.
        return prefHelper.getBoolean(NAVI_STRAIGHT_SPEAK, true);
    }
    
    public void setStraightSpeakEnable(boolean isEnable) {
        prefHelper.putBoolean(NAVI_STRAIGHT_SPEAK, isEnable);
    }
    
    public boolean isOverSpeedSpeakEnable() {
        return prefHelper.getBoolean(NAVI_OVERSPEED_SPEAK, true);
    }
    
    public void setOverSpeedSpeakEnable(boolean isEnable) {
        prefHelper.putBoolean(NAVI_OVERSPEED_SPEAK, isEnable);
    }
    
    public boolean isOtherCameraSpeakEnable() {
        return prefHelper.getBoolean(NAVI_OTHERCAMERA_SPEAK, true);
    }
    
    public void setOtherCameraSpeakEnable(boolean isEnable) {
        prefHelper.putBoolean(NAVI_OTHERCAMERA_SPEAK, isEnable);
    }
}
