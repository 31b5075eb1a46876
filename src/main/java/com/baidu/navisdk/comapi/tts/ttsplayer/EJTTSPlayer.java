/*
 * Drives a native TTSPlayer engine. init finds the CN and DM package libraries, starts the engine
 * and sets its parameters. After that, playText, stop, getState and the play-mode calls each pass
 * the handle held in longHolder. Any method that finds no engine does nothing or returns a
 * default, so a failed init leaves the object inert.
 */
package com.baidu.navisdk.comapi.tts.ttsplayer;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.util.common.EnvironmentUtilities;
import com.baidu.navisdk.util.common.LogUtil;
import com.sinovoice.ejtts.LongInt;
import com.sinovoice.ejttsplayer.TTSPlayer;

import java.io.File;

/*****************************************************
 * 
 * 文件提供哈特讯类给上层调用
 * 
 */
public class EJTTSPlayer {
	/**
	 * Passed to the engine as parameter 1 at the end of init.
	 */
	public final static int NAV_VOICE_SPEED = 5191;
	private final static String TAG = EJTTSPlayer.class.getSimpleName();
	private TTSPlayer ttsPlayer = null;
	private Context context = null;
	/**
	 * Filled by the engine's init and then passed as nValue on every later engine call.
	 */
	private LongInt longHolder = null;

	public EJTTSPlayer() {

	}

	public void changeTTSPlayerVolume(boolean bNormal) {
		if (ttsPlayer != null) {
			ttsPlayer.changeTTSPlayerVolume(bNormal);
		}
	}

	/**
	 * 获取当前状态
	 */
	public int getState() {
		// Reports 0 when no engine exists; otherwise the engine writes the status into a fresh
		// LongInt.
		int state = 0;
		if (ttsPlayer != null) {
			LongInt longStatus = new LongInt();
			ttsPlayer.getStatus(longStatus, longHolder.nValue);
			state = (int) longStatus.nValue;
		}
		return state;
	}

	public int init() {
		if (ttsPlayer == null) {
			try {
				// Looking the class up by name lets init return early with no engine when the
				// vendor library is absent.
				Class playerClass = Class.forName("com.sinovoice.ejttsplayer.TTSPlayer");
				if (playerClass == null) {
					return 0;
				}
			} catch (Exception e) {
				return 0;
			}
			context = BNaviModuleManager.getContext();
			ttsPlayer = new TTSPlayer();
			longHolder = new LongInt();
			// Each package is looked for first in the app's own lib directory, then in
			// /system/lib.
			String cnPackage = new String(
					"/data/data/" + context.getPackageName()
							+ "/lib/libCNPackage.so");
			File file = new File(cnPackage);
			if (!file.exists()) {
				cnPackage = "/system/lib/libCNPackage.so";
			}
			String dmPackage = new String(
					"/data/data/" + context.getPackageName()
							+ "/lib/libDMPackage.so");
			file = new File(dmPackage);
			if (!file.exists()) {
				dmPackage = "/system/lib/libDMPackage.so";
			}
			if (TextUtils.isEmpty(cnPackage) || TextUtils.isEmpty(dmPackage)) {
				return 0;
			}
			file = new File(cnPackage);
			// Only the CN path is checked for existence here; the DM path is handed over as chosen
			// above.
			if (file.exists()) {
				try {
					// The handle that init writes into longHolder is used by the setParam calls
					// right after it, so this order is needed.
					ttsPlayer.init(cnPackage, null, dmPackage, longHolder);
					ttsPlayer.setParam(18, 2L, longHolder.nValue);
					ttsPlayer.setPlayMode(1);
					ttsPlayer.setParam(1, NAV_VOICE_SPEED, longHolder.nValue);
				} catch (Exception e) {
					ttsPlayer = null;
				}
			} else {
				// Without the CN package the engine is never initialized, so it is cleared too.
				ttsPlayer = null;
			}
		}
		// Returns 0 in every case, so callers cannot tell from the result whether the engine
		// started.
		return 0;
	}

	public int playText(String speech, boolean needCheckState) {
		// 55 is returned whenever nothing reaches the engine: during a phone call, for empty text,
		// for text starting with 叮, or when an exception occurs before play. Otherwise the
		// engine's play result is returned.
		int nRet = 55;
		LogUtil.e(TAG, "playTTSText, speech = " + speech);
		if (ttsPlayer != null) {
			// The do/while(false) gives the phone-call check a single break exit.
			do {
				try {
					if (EnvironmentUtilities.isCalling(context)) {
						nRet = 55;
						break;
					}
					if (needCheckState) {
						// With the check on, states 3 and 2 both stop current output before new
						// text is played.
						if (getState() == 3) {
							stop();
						} else if (getState() == 2) {
							stop();
						}
					}
					if (!TextUtils.isEmpty(speech)) {
						if (speech.startsWith("叮")) {
							playDingWhenYawing();
						} else {
							nRet = ttsPlayer.play(speech, null, longHolder.nValue);
						}
						
					}
				} catch (Exception e) {

				}
			} while (false);
		}
		return nRet;
	}

	public void release() {
		if (ttsPlayer != null) {
			// A synthesizer in status 4 is resumed first; stop and then end always run after that.
			if (ttsPlayer.getSynthesizer().getStatus() == 4) {
				ttsPlayer.resume(longHolder.nValue);
			}
			ttsPlayer.stop(1, longHolder.nValue);
			ttsPlayer.end(longHolder.nValue);
		}
	}

	public static void playDingWhenYawing() {

	}

	public void setPlayModeAsync() {
		if (ttsPlayer != null) {
			// init already applies mode 1, the same value that setPlayModeSync sets.
			ttsPlayer.setPlayMode(0);
		}
	}

	public void setPlayModeSync() {
		if (ttsPlayer != null) {
			ttsPlayer.setPlayMode(1);
		}
	}

	public void stop() {
		if (ttsPlayer != null) {
			ttsPlayer.stop(1, longHolder.nValue);
		}
	}
}
