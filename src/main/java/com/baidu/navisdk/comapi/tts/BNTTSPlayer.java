/*
 * Wraps one shared EJTTSPlayer behind static calls. initPlayer creates and initializes it, the
 * play, stop and state calls forward to it, and releaseTTSPlayer ends and drops it. Every
 * forwarding call checks for null first, so calls made before initPlayer or after release return 0
 * or do nothing.
 */
package com.baidu.navisdk.comapi.tts;

import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.comapi.tts.ttsplayer.EJTTSPlayer;
import com.baidu.navisdk.comapi.tts.ttsplayer.HciCloudTTSPlayer;

/**
 * TTS播放引擎的封装类
 * 
 */
public class BNTTSPlayer extends BNLogicController {
	private static EJTTSPlayer player = null;

	public static void setOnTTSStateChangedListener(
			HciCloudTTSPlayer.OnTTSStateChangedListener listener) {
	}

	public static void setPhoneIn(boolean isPhoneIn) {

	}

	/**
	 * 获取播放状态
	 */
	public static int getTTSState() {
		return player == null ? 0 : player.getState();
	}
	/**
	 * 初始化player
	 */
	public static void initPlayer() {
		if (player == null) {
			try {
				player = new EJTTSPlayer();
				player.init();
			} catch (Exception e) {
				// A player whose construction or init throws is discarded, so getTTSState reports
				// 0 and a later initPlayer tries again.
				player = null;
			}
		}
	}

	public static void releaseTTSPlayer() {
		if (player != null) {
			player.release();
			// The ended player is dropped so later calls do nothing and initPlayer can start anew.
			player = null;
		}
	}
	
	public static void stopTTS(){
		if(player != null){
			player.stop();
		}
	}

	public static int playTTSText(String xml, int createId) {
		int ret = 0;
		if (player != null) {
			// Any nonzero createId turns on the player's state check before speaking. With no
			// player the result stays 0.
			ret = player.playText(xml, createId == 0?false:true);
		}
		return ret;
	}
}
