/*
 * Runs the watch side of a voice search and call-info link with a paired phone over the Wearable
 * data layer. Outgoing commands are written as data items on the "/recognize" path through
 * apiClient. onDataChanged reads items on "/recognize_result" and "/recognize" and turns them into
 * local broadcasts, activity launches or handler messages. Recognition replies are kept only while
 * their recognize_response_id matches responseId. Gyroscope events, a touch strip window and
 * gestures start RecognizeActivity, and recorded audio is queued by onRecordDataChanged and
 * drained by sendNextAudioChunk and onMessageSent. onCreate sets up the client, views, window
 * manager and receiver that every other method relies on.
 */
package com.baidu.wearsearchapp.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.view.BoxInsetLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.LbsNearbyResultActivity;
import com.baidu.wearsearchapp.activity.LbsRouteResultActivity;
import com.baidu.wearsearchapp.activity.RecognizeActivity;
import com.baidu.wearsearchapp.activity.SuggestEndActivity;
import com.baidu.wearsearchapp.activity.SuggestStartActivity;
import com.baidu.wearsearchapp.model.SuggestAddrResult;
import com.baidu.wearsearchapp.util.Constants;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.baidu.wearsearchapp.views.CircleImageView;
import com.baidu.wearsearchapp.views.MarqueeTextView;
import com.common.prefs.AppUsageTracker;
import com.common.util.CommonUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.google.android.gms.wearable.WearableStatusCodes;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.LinkedList;

public class WearDataChangedService extends WearableListenerService
		implements GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener,
		RecorderManager.OnRecordListener, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, ResultCallback, DataApi.DataListener {


	/**
	 * Gets the gyroscope listener in onCreate with a 100000 microsecond sampling period, and
	 * releases it in onDestroy.
	 */
	SensorManager sensorManager;
	/** 传感器监听 */
	SensorEventListener sensorListener = new WristSensorListener(this);
	/** handler消息类型 */
	static final int msgCallStateIn = 1000;
	/**
	 * onDataChanged posts the call-state, search-result and image codes to handler.
	 * msgDelayedStart is posted 500 ms after onCreate, and msgSendAudioChunk drives the audio send
	 * loop.
	 */
	static final int msgCallStateOut = 1001;
	static final int msgSpeakFinish = 1002;
	static final int msgSearchResult = 1003;
	static final int msgImageReady = 1004;
	static final int msgDelayedStart = 1005;
	static final int msgSendAudioChunk = 1006;

	/** 腕部查询表 */
	private final int[] wristRangesSmall = {16, 15, 14, 13, 12, 11, 10, 9, 8, 7, 6, 5};
	/**
	 * updateThresholds indexes both tables with the 0 to 10 result of seekLevelIndex, so a higher
	 * seek value picks a smaller magnitude. For example, a seek of 70 gives index 7, which gives
	 * ±9 from the small table or ±30 from this one.
	 */
	private final int[] wristRangesMoto = {52, 48, 44, 41, 38, 35, 33, 30, 25, 20, 15};

	/**
	 * Set together by updateThresholds as the negative and positive of the same table entry.
	 */
	float thresholdLow;
	float thresholdHigh;
	WindowManager windowManager;

	BoxInsetLayout rootLayout;

	TextView mainText;
	TextView subText;
	CircleImageView avatarImage;

	/**
	 * Built in connectApiClient, and rebuilt by onStartCommand when it is neither connected nor
	 * connecting. Most send methods check isConnected and only log when there is no connection.
	 */
	GoogleApiClient apiClient;
	private WearActionReceiver actionReceiver;
	/**
	 * Bundle keys for the msgSearchResult message built in onDataChanged.
	 */
	final String keyChangeInCallName = "key_change_incall_name";
	final String keyIsReportName = "key_is_report_name";
	/** 切换到按钮唤醒的监听View */
	private LinearLayout touchOverlay;
	/**
	 * Written by onDown and compared in onTouch on ACTION_UP to measure how far a drag moved
	 * sideways.
	 */
	private float downX;
	private GestureDetector gestureDetector;
	final int flickGapMs = 2500;
	/**
	 * MessageHandler is given this service, so posted messages act on its views and fields on the
	 * handler's thread.
	 */
	Handler handler = new MessageHandler(this);
	/**
	 * Number of wrist triggers needed before onWristFlick fires. It starts at 2, and applySettings
	 * sets 4 when the wrist type setting is 1.
	 */
	private int flicksToWake = 2;
	/** 是否录音并将输入pcm写入文件 */
	private boolean recordEnabled = false;
	/**
	 * Opened only by startPcmRecording and only while recordEnabled is true; stopPcmRecording
	 * closes it and sets it to null.
	 */
	private FileOutputStream pcmOutput;
	boolean sensorRegistered = false;
	boolean enabled = true;
	/**
	 * Id of the current recognition round. A reply with a different recognize_response_id is
	 * ignored, and the id advances only after a matching "searchok" result, so replies that arrive
	 * late for a finished search are dropped.
	 */
	int responseId = 0;
	/**
	 * Count and time of the wrist triggers since the last wake; resetFlicks sets both to 0.
	 */
	int flickCount = 0;
	long lastFlickTime;

	/**
	 * Addresses from the last route request, kept only when non-empty, and copied into the
	 * transit, driving and walking result intents.
	 */
	private String startAddr = "";
	private String endAddr = "";

	private final String logTag = "AndroidPhoneWearDataChangedService";
	final String voicePath = "/voice_transcription";

	/**
	 * True while rootLayout is attached to the window manager; resetView removes it only in that
	 * case.
	 */
	boolean overlayShown = false;
	/**
	 * Logo URL from the latest call detail info. When a "setimgvbkg" image arrives with the same
	 * URL, the handler is told that the image is ready instead of a broadcast being sent.
	 */
	String lastImageUrl = "";

	/** 保存和手机连接传送来的串和名称 */
	String pendingNumber = "";
	String pendingName = "";
	boolean callInfoLocked = false;

	/**
	 * Guards addView and removeView on the window manager so the touch strip is never added or
	 * removed twice.
	 */
	private boolean touchOverlayAdded = false;
	/**
	 * Set by startPcmRecording and cleared by the first recorder callback after it, which starts
	 * the send loop exactly once per recording.
	 */
	private boolean awaitingFirstChunk = false;
	/**
	 * The first recorder buffer after startPcmRecording only raises this to 1 and is not queued.
	 * Volume levels are reported only once it is 1, and it never goes above 1.
	 */
	private int chunkCount = 0;

	/**
	 * Maps a 0–100 seek value to 0–10 in buckets ten wide, each with its upper bound included. For
	 * example, 70 gives 7, 96 gives 10 and 15 gives 1. Values of 5 or less, and values above 100,
	 * give 0.
	 */
	private int seekLevelIndex(int seekVal) {
		if (seekVal > 95 && seekVal <= 100) {

			return 10;
		} else if (seekVal > 85 && seekVal <= 95) {

			return 9;
		} else if (seekVal > 75 && seekVal <= 85) {

			return 8;
		} else if (seekVal > 65 && seekVal <= 75) {

			return 7;
		} else if (seekVal > 55 && seekVal <= 65) {

			return 6;
		} else if (seekVal > 45 && seekVal <= 55) {

			return 5;
		} else if (seekVal > 35 && seekVal <= 45) {

			return 4;
		} else if (seekVal > 25 && seekVal <= 35) {

			return 3;
		} else if (seekVal > 15 && seekVal <= 25) {

			return 2;
		} else if (seekVal > 5 && seekVal <= 15) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * Empty constructor; all setup happens in onCreate.
	 */
	public WearDataChangedService() {
	}

	/**
	 * Counts wrist triggers. The flicksToWake-th call wakes or launches recognition and then resets
	 * the count; with flicksToWake 2, the second call fires. lastFlickTime is recorded only for the calls
	 * before that.
	 */
	final void onWristFlick( ) {
		flickCount += 1;
		if (flickCount < flicksToWake) {
			lastFlickTime = System.currentTimeMillis();
		} else {
			// 次数已满，唤醒或启动识别界面并重置计数
			wakeOrLaunch();
			resetFlicks();
		}
	}

	/**
	 * 发送路线请求到手机
	 * 
	 * @param bundle
	 */
	void sendLbsRouteRequest(Bundle bundle) {
		// Sends nothing when the bundle is null. The start address and coordinates are added only
		// for node-to-node routes. A blank address leaves startAddr or endAddr unchanged, but the
		// raw value is still written to the data map.
		if (apiClient.isConnected()) {
			if (bundle != null) {
				PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
				// 设置DataMap
				boolean isNodeToNode = bundle.getBoolean("key_lbs_route_is_node_to_node");
				if (isNodeToNode) {
					String addrStart = bundle.getString("key_lbs_route_start_addr");
					if (addrStart != null && !addrStart.isEmpty()) {
						startAddr = addrStart;
					}
					putRequest.getDataMap().putString("key_lbs_route_start_addr", addrStart);
					putRequest.getDataMap().putDouble("key_lbs_route_start_lat",
							bundle.getDouble("key_lbs_route_start_lat"));
					putRequest.getDataMap().putDouble("key_lbs_route_start_lng",
							bundle.getDouble("key_lbs_route_start_lng"));
				}
				String addrEnd = bundle.getString("key_lbs_route_end_addr");
				if (addrEnd != null && !addrEnd.isEmpty()) {
					endAddr = addrEnd;
				}
				putRequest.getDataMap().putString("command", bundle.getString("command"));
				putRequest.getDataMap().putInt("key_lbs_route_type", bundle.getInt("key_lbs_route_type"));
				putRequest.getDataMap().putInt("key_lbs_route_request_by",
						bundle.getInt("key_lbs_route_request_by"));
				putRequest.getDataMap().putBoolean("key_lbs_route_is_node_to_node", isNodeToNode);
				putRequest.getDataMap().putString("key_lbs_route_end_addr", addrEnd);
				putRequest.getDataMap().putDouble("key_lbs_route_end_lat",
						bundle.getDouble("key_lbs_route_end_lat"));
				putRequest.getDataMap().putDouble("key_lbs_route_end_lng",
						bundle.getDouble("key_lbs_route_end_lng"));
				// A fresh timestamp makes each item differ from the last one, so the data layer
				// reports a change even when every other field repeats.
				putRequest.getDataMap().putLong("current time", System.currentTimeMillis());

				PutDataRequest request = putRequest.asPutDataRequest();
				// 发送给手机端
				Wearable.DataApi.putDataItem(apiClient, request);
			}
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * 应用设置界面输入的值
	 * 
	 * @param item
	 */
	private void applySettings(DataMapItem item) {
		
		// A value of 0 sets flicksToWake to 2, and 1 sets it to 4. A value of 2 leaves
		// flicksToWake as it is, but wakeOrLaunch reads the stored type and ignores wrist triggers
		// while it is 2.
		int use_wrist_value = item.getDataMap().getInt("key_setting_use_wrist_type");
		AppUsageTracker.getInstance().putInt("key_setting_use_wrist_type", use_wrist_value);
		switch (use_wrist_value) {
		case 0:
			flicksToWake = 2;
			break;
		case 1:
			flicksToWake = 4;
			break;
		case 2:
			break;

		default:
			break;
		}

		// 布尔值
		boolean use_click_wakeup = item.getDataMap().getBoolean("key_setting_click_wakeup_app", true);
		AppUsageTracker.getInstance().putBoolean("key_setting_click_wakeup_app", use_click_wakeup);
		// setWakeOverlay also reads the preference stored on the line above, so it has to be
		// written before this call.
		setWakeOverlay(use_click_wakeup);

		// int型
		int seekValue = item.getDataMap().getInt("key_setting_wrist_seek_value", 70);
		AppUsageTracker.getInstance().putInt("key_setting_wrist_seek_value", seekValue);
		updateThresholds();

		// 回发命令给手机端，设置命令发送成功
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", "command_setting_changed_ok");
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());
			putRequest.getDataMap().putInt("key_setting_use_wrist_type", use_wrist_value);
			putRequest.getDataMap().putBoolean("key_setting_click_wakeup_app", use_click_wakeup);
			putRequest.getDataMap().putInt("key_setting_wrist_seek_value", seekValue);

			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * 指定某个电话号码让手机端拨出
	 * 
	 * @param phoneNumber
	 */
	void sendCallOnPhone(String phoneNumber) {
		// Asks the phone to dial phoneNumber, using the same timestamped "/recognize" item as the
		// other commands.
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", "call_on_phone");
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());
			putRequest.getDataMap().putString("key_phone_on_phone_number", phoneNumber);

			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * 发送带整数值的命令
	 * 
	 * @param type
	 * @param value
	 */
	void sendCommandWithValue(String type, int value) {
		// Same layout as sendCommand, plus an int "command_value".
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", type);
			putRequest.getDataMap().putInt("command_value", value);
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());

			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * 发送带文本值的命令
	 * 
	 * @param type
	 * @param value
	 */
	private void sendCommandWithText(String type, String value) {
		// Passes a null device_info, so the item carries that key with no value.
		sendDeviceInfo(type, value, null);
	}

	/**
	 * Unlike the other senders, this one stamps the item with a double "timestamp" instead of a
	 * long "current time", and it does not check isConnected itself.
	 */
	private void sendDeviceInfo(String type, String value, String dInfo) {
		PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
		// 设置DataMap
		putRequest.getDataMap().putString("command", type);
		double millis = System.currentTimeMillis();
		putRequest.getDataMap().putDouble("timestamp", millis);
		putRequest.getDataMap().putString("command_value", value);
		putRequest.getDataMap().putString("device_info", dInfo);
		PutDataRequest request = putRequest.asPutDataRequest();
		// 发送给手机端
		Wearable.DataApi.putDataItem(apiClient, request);
	}

	/**
	 * The strip is present only when both the stored click-wakeup preference and the argument are
	 * true; in every other case it is removed if it was added.
	 */
	private void setWakeOverlay(boolean enabled) {
		
		if (AppUsageTracker.getInstance().getBoolean("key_setting_click_wakeup_app", true)) {
			if (enabled) {
				// 写入悬浮窗控制
				if (!touchOverlayAdded) {
					WindowManager.LayoutParams params = new WindowManager.LayoutParams();
					// TYPE_PHONE 悬浮于应用之上
					params.type = WindowManager.LayoutParams.TYPE_PHONE;
					// 使window支持透明
					params.format = PixelFormat.RGBA_8888;
					// 靠右居中
					params.gravity = Gravity.RIGHT | Gravity.CENTER;
					// 不获取焦点
					params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					// -2 is WindowManager.LayoutParams.WRAP_CONTENT, for both width and height.
					params.width = -2;
					params.height = -2;

					// This service handles touches on the strip; onTouch passes them to
					// gestureDetector and checks for wide horizontal drags.
					touchOverlay.setOnTouchListener(this);// 设置响应
					windowManager.addView(touchOverlay, params);
					touchOverlayAdded = true;
				}
			} else {
				// 移除悬浮窗
				if (touchOverlayAdded) {
					windowManager.removeView(touchOverlay);
					touchOverlayAdded = false;
				}
			}
		} else {
			// 移除悬浮窗
			if (touchOverlayAdded) {
				windowManager.removeView(touchOverlay);
				touchOverlayAdded = false;
			}
		}
	}

	/** 将该字节组写入到文件 */
	void writePcm(byte[] datas) {
		// Does nothing unless recording to file is enabled and startPcmRecording has opened a
		// stream. Write errors are printed and otherwise ignored.
		if (recordEnabled) {
			try {
				if (pcmOutput != null) {
					pcmOutput.write(datas);
					pcmOutput.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	private void wakeOrLaunch() {
		
		// Wrist wake is off when the stored type is 2. If RecognizeActivity is already resumed, a
		// broadcast lets it react instead of a second copy being started.
		if (AppUsageTracker.getInstance().getInt("key_setting_use_wrist_type") != 2) {

			if (RecognizeActivity.isResumed) {
				Intent intent = new Intent("intent.action.wake_sensor_worked");
				sendBroadcast(intent);
			} else {
				launchRecognizer();
			}
		}
	}

	/**
	 * Reports which result fragment the watch is showing; nothing is sent for a null bundle.
	 */
	void sendFragmentShow(Bundle bundle) {
		if (apiClient.isConnected()) {
			if (bundle != null) {
				PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
				// 设置DataMap
				putRequest.getDataMap().putString("command", "watch_fragment_show");
				putRequest.getDataMap().putString("key_send_fragment_show_type",
						bundle.getString("key_send_fragment_show_type"));
				putRequest.getDataMap().putLong("current time", System.currentTimeMillis());

				PutDataRequest request = putRequest.asPutDataRequest();
				// 发送给手机端
				Wearable.DataApi.putDataItem(apiClient, request);
			}
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * 通过url在会手机端打开Activity
	 * 
	 * @param openUrl
	 *            url串
	 */
	void sendOpenUrl(String openUrl) {

		// Passes the URL as "command_value" so the phone can open the matching screen.
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", "openappurl");
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());
			putRequest.getDataMap().putString("command_value", openUrl);
			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}

	}

	private void launchRecognizer() {
		// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service context
		// rather than an Activity.
		Intent intent = new Intent(this, RecognizeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 向手机传递当前Activity的显示状态
	 * 
	 * @param bundle
	 */
	void sendActivityState(Bundle bundle) {
		// Forwards the activity name and state strings from the bundle; a null bundle sends
		// nothing.
		if (apiClient.isConnected()) {
			if (bundle != null) {
				PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
				// 设置DataMap
				putRequest.getDataMap().putString("command", "watch_activity_state_changed");
				putRequest.getDataMap().putString("key_send_activity_name",
						bundle.getString("key_send_activity_name"));
				putRequest.getDataMap().putString("key_send_activity_state",
						bundle.getString("key_send_activity_state"));
				putRequest.getDataMap().putLong("current time", System.currentTimeMillis());
				PutDataRequest request = putRequest.asPutDataRequest();
				// 发送给手机端
				Wearable.DataApi.putDataItem(apiClient, request);
			}
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * The simplest command item: only "command" and a timestamp.
	 */
	void sendCommand(String type) {
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", type);
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());

			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
	}

	/**
	 * Reset the flick count and time.
	 */
	final void resetFlicks( ) {

		flickCount = 0;
		lastFlickTime = 0;

	}

	/**
	 * 更新灵敏度阀值
	 */
	private void updateThresholds( ) {
		// Worked example: a stored value of 85 gives index 8, so thresholds become -8 and 8, or
		// -25 and 25 on the one model that uses the larger table.
		int wristSeekValue = AppUsageTracker.getInstance().getInt("key_setting_wrist_seek_value", 70);
		int levelIndex = seekLevelIndex(wristSeekValue);

		if ("Moto 360".equals(android.os.Build.MODEL)) {
			thresholdLow = -wristRangesMoto[levelIndex];
			thresholdHigh = wristRangesMoto[levelIndex];
		} else {
			thresholdLow = -wristRangesSmall[levelIndex];
			thresholdHigh = wristRangesSmall[levelIndex];
		}

	}

	/**
	 * Called by sendNextAudioChunk once the queue is empty in state 4, to tell the phone that the
	 * user has finished speaking.
	 */
	private void sendSpeakFinish( ) {
		if (apiClient.isConnected()) {
			PutDataMapRequest putRequest = PutDataMapRequest.create("/recognize");
			// 设置DataMap
			putRequest.getDataMap().putString("command", "speak_finish_by_user");
			putRequest.getDataMap().putLong("current time", System.currentTimeMillis());

			PutDataRequest request = putRequest.asPutDataRequest();
			// 发送给手机端
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}

	}

	/** 复位视图 */
	final void resetView( ) {
		// Hides the call overlay and clears its text, avatar and call fields so that the next call
		// starts empty and unlocked.
		if (overlayShown) {
			windowManager.removeView(rootLayout);
			overlayShown = false;
		}

		lastImageUrl = "";
		mainText.setText("");
		subText.setText("");
		avatarImage.setVisibility(View.GONE);
		// Reset view size
		mainText.setMaxWidth(CommonUtils.dipToPx(getApplicationContext(), 130));

		pendingNumber = "";
		pendingName = "";
		callInfoLocked = false;
	}

	private void connectApiClient( ) {
		// Registers this service for both connection callbacks; onConnected fires after connect()
		// succeeds.
		apiClient = new GoogleApiClient.Builder(WearDataChangedService.this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Wearable.API).build();
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// 通知手机打开服务
		PutDataRequest request = PutDataMapRequest.create("/open_phone_service").asPutDataRequest();
		Wearable.DataApi.putDataItem(apiClient, request);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
	}

	@Override
	public void onCreate( ) {
		// The order matters here: the thresholds are set before the gyroscope is registered, the
		// client is built before any send, and touchOverlay and gestureDetector exist before
		// setWakeOverlay may add the strip.
		RecorderManager.getInstance().setListener(this);
		updateThresholds();
		connectApiClient();
		// Get the Sensor Manager
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Register the listener
		sensorManager.registerListener(
				sensorListener,
				sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
				100000
				);
		// Marks the gyroscope as registered; onDestroy sets it back to false after unregistering.
		sensorRegistered = true;

		actionReceiver = new WearActionReceiver(this);
		// 动态注册
		IntentFilter intentFilter = new IntentFilter();
		// 屏幕关闭广播
		intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// 屏幕开启广播
		intentFilter.addAction(Intent.ACTION_SCREEN_ON);
		// 用于服务的从activity界面发送打开一个网页链接
		intentFilter.addAction("action_open_url_on_phone");
		// 用于服务的从activity界面发送打电话
		intentFilter.addAction("action_call_number_on_phone");
		// 用于服务的从activity发送activity显示变化
		intentFilter.addAction("action_activity_state_changed");
		// 用于服务的从activity发送显示fragment
		intentFilter.addAction("action_result_fragment_show");
		// 用于服务的从界面发送请求手机搜索
		intentFilter.addAction("intent.action.search_on_phone");
		// 用于把寻找手机命令传到手机
		intentFilter.addAction("intent.action.find_my_phone");
		// 用于activity向手机发送取消寻找手机命令
		intentFilter.addAction("intent.action.find_my_phone_stop");
		// 点击手机手机寻找中状态信息，用于手机闪光或音乐提示
		intentFilter.addAction("intent.action.find_my_phone_ring");
		// 显示工具条命令
		intentFilter.addAction("intent.action.tool_bar_show");
		// 显示应用列表
		intentFilter.addAction("intent.action.app_list_show");
		// 从应用列表或工具按钮显示寻找手机命令
		intentFilter.addAction("intent.action.tools_find_phone");
		// 打开设置
		intentFilter.addAction("intent.action.tools_setting");
		// 手电筒
		intentFilter.addAction("intent.action.tools_light");
		// 开始录音用于显示
		intentFilter.addAction("intent.action.start_record");
		// 停止录音
		intentFilter.addAction("intent.action.stop_record");
		// 说话结束，用于返回识别界面
		intentFilter.addAction("intent.action.speak_finish");
		// WearActionReceiver is given this service and handles the actions registered above.
		registerReceiver(actionReceiver, intentFilter);

		// 悬浮窗口
		windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

		LayoutInflater layoutInflater = LayoutInflater.from(WearDataChangedService.this);
		// 加载布局
		rootLayout = (BoxInsetLayout) layoutInflater.inflate(R.layout.layout_muticall_incoming, null);
		mainText = (MarqueeTextView) rootLayout.findViewById(R.id.calling_number);
		subText = (MarqueeTextView) rootLayout.findViewById(R.id.calling_name);
		avatarImage = (CircleImageView) rootLayout.findViewById(R.id.calling_avatar);

		// A tap anywhere on the call overlay goes to onClick, which dismisses it.
		rootLayout.setOnClickListener(this);

		// 添加点击和手势到overlay中
		touchOverlay = (LinearLayout) layoutInflater.inflate(R.layout.layout_touch_overlay, null);
		touchOverlay.setOnTouchListener(this);
		// WearableListenerService继承了Service,可以实例化GestureDetector
		gestureDetector = new GestureDetector(getApplicationContext(), this);
		setWakeOverlay(AppUsageTracker.getInstance().getBoolean("key_setting_click_wakeup_app", true));

		// msgDelayedStart runs 500 ms after creation, once onCreate has finished.
		handler.sendEmptyMessageDelayed(msgDelayedStart, 500);
		// Announces that the service exists; super.onCreate is then called last.
		sendBroadcast(new Intent("intent.action.wearservice_oncreated"));
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// Releases what onCreate took: the gyroscope, the receiver, the touch strip and the client.
		sensorManager.unregisterListener(sensorListener);
		sensorRegistered = false;
		unregisterReceiver(actionReceiver);
		setWakeOverlay(false);
		apiClient.disconnect();
		super.onDestroy();
	}

	@Override
	public void onDataChanged(DataEventBuffer dataEvents) {
		// Only TYPE_CHANGED events are handled, so deleted items are ignored.
		for (DataEvent dataEvent : dataEvents) {
			if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
				DataMapItem dataMapItem = DataMapItem.fromDataItem(dataEvent.getDataItem());
				final String path = dataEvent.getDataItem().getUri().getPath();

				// Defaults to "" so the equals checks below work when the key is missing.
				final String command = dataMapItem.getDataMap().getString("command", "");

				if ("/recognize_result".equals(path)) {
					// Partial and final transcript text is forwarded only for the current round,
					// with lastresult marking the final piece.
					if (command.equals("voicetext")) {
						String changedText = dataMapItem.getDataMap().getString("result");
						Boolean isLast = dataMapItem.getDataMap().getBoolean("lastresult");
						if (isLast) {
							Log.d("time_stamp", "wear received last result " + System.currentTimeMillis());
						}
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							Intent intent = new Intent("intent.action.search_text_change");
							intent.putExtra("key_search_changed_text", changedText);
							intent.putExtra("key_search_is_last_change_text", isLast);
							sendBroadcast(intent);
						} else {
							// Skips to the next event in the buffer.
							continue;
						}
					} else if (command.equals("searchresult")) {
						String statusStr = dataMapItem.getDataMap().getString("status");
						if (statusStr.equals("searchok")) {
							String searchresultstr = dataMapItem.getDataMap().getString("searchedvaluelist");
							String searchedquerystr = dataMapItem.getDataMap().getString("searchedquerystr");
							int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
							if (getResponseId == responseId) {

								Intent intent = new Intent("intent.action.get_search_result");
								intent.putExtra("key_search_result_state", 0);
								intent.putExtra("key_search_result_json_str", searchresultstr);
								intent.putExtra("key_search_result_query_word", searchedquerystr);
								sendBroadcast(intent);
								// Moving responseId on after a successful result makes later
								// replies from that round fail the id checks.
								responseId++;

							}
						} else if (statusStr.equals("searchnotok")) {
							int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
							if (getResponseId == responseId) {
								Intent intent = new Intent("intent.action.get_search_result");
								intent.putExtra("key_search_result_state", -1);
								intent.putExtra("key_search_result_json_str", "");
								intent.putExtra("key_search_result_query_word", "");
								sendBroadcast(intent);
							}
						}
					} else if (command.equals("recognize_status_change")) {
						int statusValue = dataMapItem.getDataMap().getInt("status_value");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						// A status value of 4 closes the PCM file even when the response id does
						// not match; the broadcast still needs the id to match.
						if (statusValue == 4) {
							stopPcmRecording();
						}
						// The status is broadcast only when the response id matches the current
						// round.
						if (getResponseId == responseId) {
							Intent intent = new Intent("intent.action.recognize_status_change");
							intent.putExtra("key_changed_recognize_status", statusValue);
							sendBroadcast(intent);
						}
					} else if (command.equals("command_start_recognize_result")) {
						int resultValue = dataMapItem.getDataMap().getInt("key_start_recognize_result");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							Intent intent = new Intent("intent.action.start_recognize_result");
							intent.putExtra("key_start_recognize_result", resultValue);
							sendBroadcast(intent);
						}

					} else if (command.equals("command_on_recognize_error")) {
						int resultValue = dataMapItem.getDataMap().getInt("key_on_recognize_error");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							stopPcmRecording();
							Intent intent = new Intent("intent.action.on_recognize_error");
							intent.putExtra("key_on_recognize_error", resultValue);
							sendBroadcast(intent);
						}

					} else if (command.equals("command_lbs_suggest")) {
						String suggestJson = dataMapItem.getDataMap().getString("key_lbs_route_suggest_json");
						SuggestAddrResult addrResult = JsonResultParser
								.getSuggestAddFromJson(suggestJson);
						boolean isNodeToNode = dataMapItem.getDataMap().getBoolean("key_lbs_route_is_node_to_node");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						// A node-to-node route needs both start and end candidates before
						// SuggestStartActivity opens. Otherwise only end candidates are needed for
						// SuggestEndActivity, and a null parse result or an empty list broadcasts
						// "no result".
						if (getResponseId == responseId) {
							if (isNodeToNode) {
								if (addrResult == null || addrResult.startNodes.size() == 0
										|| addrResult.endNodes.size() == 0) {
									sendBroadcast(new Intent("intent.action.lbs_route_no_result"));
								} else {
									Intent intent = new Intent(WearDataChangedService.this, SuggestStartActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("key_lbs_route_suggest_json", suggestJson);
									intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
									startActivity(intent);
								}

							} else {
								if (addrResult == null || addrResult.endNodes.size() == 0) {
									sendBroadcast(new Intent("intent.action.lbs_route_no_result"));
								} else {
									Intent intent = new Intent(WearDataChangedService.this, SuggestEndActivity.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent.putExtra("key_lbs_route_suggest_json", suggestJson);
									intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
									startActivity(intent);
								}
							}
						}

					} else if (command.equals("command_lbs_transit_result")) {
						String transitValueStr = dataMapItem.getDataMap().getString("key_lbs_route_transit_json");
						boolean isNodeToNode = dataMapItem.getDataMap().getBoolean("key_lbs_route_is_node_to_node");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							// Transit results open LbsRouteResultActivity, while driving and
							// walking results are broadcast to the route screen that is assumed to
							// be already open.
							Intent intent = new Intent(this, LbsRouteResultActivity.class);
							// 从Service启动Activity需要新的任务栈
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("key_lbs_route_type", Constants.LBS_ROUTE_TYPE_TRANSIT);
							intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
							if (isNodeToNode) {
								intent.putExtra("key_lbs_route_start_addr", startAddr);
							}
							intent.putExtra("key_lbs_route_end_addr", endAddr);
							intent.putExtra("key_lbs_route_transit_json", transitValueStr);
							startActivity(intent);
						}

					} else if (command.equals("command_lbs_driving_result")) {
						String drivingValue = dataMapItem.getDataMap().getString("key_lbs_route_driving_json");
						boolean isNodeToNode = dataMapItem.getDataMap().getBoolean("key_lbs_route_is_node_to_node");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							// Sends the remembered start and end addresses, since the phone's
							// reply carries only the route JSON.
							Intent intent = new Intent("action_route_type_changed_receiver");
							intent.putExtra("key_lbs_route_type", Constants.LBS_ROUTE_TYPE_DRIVING);
							intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
							if (isNodeToNode) {
								intent.putExtra("key_lbs_route_start_addr", startAddr);
							}
							intent.putExtra("key_lbs_route_end_addr", endAddr);
							intent.putExtra("key_lbs_route_driving_json", drivingValue);
							sendBroadcast(intent);
						}

					} else if (command.equals("command_lbs_walking_result")) {
						String walkingStr = dataMapItem.getDataMap().getString("key_lbs_route_walking_json");
						boolean isNodeToNode = dataMapItem.getDataMap().getBoolean("key_lbs_route_is_node_to_node");
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							Intent intent = new Intent("action_route_type_changed_receiver");
							intent.putExtra("key_lbs_route_type", Constants.LBS_ROUTE_TYPE_WALKING);
							intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
							if (isNodeToNode) {
								intent.putExtra("key_lbs_route_start_addr", startAddr);
							}
							intent.putExtra("key_lbs_route_end_addr", endAddr);
							intent.putExtra("key_lbs_route_walking_json", walkingStr);
							sendBroadcast(intent);
						}

					} else if (command.equals("command_lbs_route_no_result")) {
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							sendBroadcast(new Intent("intent.action.lbs_route_no_result"));
						}

					} else if (command.equals("command_lbs_no_city_infomation")) {
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							sendBroadcast(new Intent("intent.action.lbs_no_city_infomation"));
						}

					} else if (command.equals("command_lbs_nearby_result")) {
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							// Matching nearby results open the nearby list screen with the raw
							// JSON from the phone.
							Intent intent = new Intent(WearDataChangedService.this, LbsNearbyResultActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("key_lbs_nearby_json",
									dataMapItem.getDataMap().getString("key_lbs_nearby_json"));
							startActivity(intent);
						}
					} else if (command.equals("command_lbs_nearby_no_result")) {
						int getResponseId = dataMapItem.getDataMap().getInt("recognize_response_id");
						if (getResponseId == responseId) {
							sendBroadcast(new Intent("intent.action.nearby_no_result"));
						}
					}

				} else if ("/recognize".equals(dataEvent.getDataItem().getUri().getPath())) {
					// Items on this path without a command are skipped.
					if (TextUtils.isEmpty(command)) {
						continue;
					}
					if (command.equals("usewristopen")) {
						String patternValue = dataMapItem.getDataMap().getString("command_value");
						// Stores the phone's value under "usewristopen" and echoes it back as
						// "usewristopenack".
						AppUsageTracker.getInstance().putString("usewristopen", patternValue);
						sendCommandWithText("usewristopenack", patternValue);
					} else if (command.equals("openwearapp")) {
						sendCommandWithText("openwearapp_ok", dataMapItem.getDataMap().getString("command_value"));
						// Acknowledges first, then opens the recognizer screen on the watch.
						launchRecognizer();
					} else if (command.equals("setimgvbkg")) {
						String imgUrlString = dataMapItem.getDataMap().getString("bkgimgv");
						// A null drawable, for example from missing bytes, skips everything.
						// Otherwise the image is cached under its URL before anyone is notified,
						// so handlers can read it from AppState.
						Drawable img = CommonUtils.bytesToDrawable(dataMapItem.getDataMap().getByteArray("bkgimgvdata"));
						if (img != null) {
							AppState.getInstance().cacheImage(imgUrlString, img);
							if (lastImageUrl.equals(imgUrlString)) {
								handler.sendEmptyMessage(msgImageReady);
							} else {
								Intent intent = new Intent("action_image_download_complete");
								intent.putExtra("image_url", imgUrlString);
								sendBroadcast(intent);
							}
						}
					} else if (command.equals("command_call_state_changed")) {
						int state = dataMapItem.getDataMap().getInt("key_phone_state", 0);
						// Ringing posts msgCallStateIn with the number, name and location; offhook
						// or idle posts msgCallStateOut.
						if (state == TelephonyManager.CALL_STATE_RINGING) {
							String numberRing = dataMapItem.getDataMap().getString("key_phone_number");
							String nameRing = dataMapItem.getDataMap().getString("key_phone_number_name");
							String locationRing = dataMapItem.getDataMap().getString("key_phone_number_location");

							Message message = handler.obtainMessage(msgCallStateIn);
							Bundle bundle = new Bundle();
							bundle.putString("key_phone_number", numberRing);
							bundle.putString("key_phone_number_name", nameRing);
							bundle.putString("key_phone_number_location", locationRing);
							message.setData(bundle);
							handler.sendMessage(message);
						} else if (state == TelephonyManager.CALL_STATE_OFFHOOK
								|| state == TelephonyManager.CALL_STATE_IDLE) {

							handler.sendEmptyMessage(msgCallStateOut);
						}
					} else if (command.equals("device_info")) {
						String patternValue = dataMapItem.getDataMap().getString("command_value");
						// Replies with the phone's value and the watch's Build.MODEL.
						sendDeviceInfo("device_info_ok", patternValue, Build.MODEL);
					} else if (command.equals("command_call_detail_info_response")) {
						String infosNumber = dataMapItem.getDataMap().getString("key_phone_number");
						String infosNameString = dataMapItem.getDataMap().getString("key_phone_poi_name");
						String logoString = dataMapItem.getDataMap().getString("key_phone_poi_logo_url");
						String tagString = dataMapItem.getDataMap().getString("key_phone_poi_source");

						int reportType = dataMapItem.getDataMap().getInt("key_phone_report_id");
						int reportCount = dataMapItem.getDataMap().getInt("key_phone_report_count");
						String reportNameString = dataMapItem.getDataMap().getString("key_phone_report_name");
						boolean reportName = false;
						// Kept so that a later "setimgvbkg" item with this URL triggers
						// msgImageReady.
						if (logoString != null) {
							lastImageUrl = logoString;
						}

						String realPoiName = "";
						// A non-empty report name selects a fixed category label by reportType;
						// unknown types show the report name itself. Type -2 clears the report
						// flag and leaves the label empty, so no message is posted. Without a
						// report name, the POI name is used.
						if (reportNameString != null && !reportNameString.isEmpty()) {
							reportName = true;
							switch (reportType) {
							case -2:
								reportName = false;
								break;
							case 1:
								realPoiName = "诈骗电话";
								break;
							case 2:
								realPoiName = "保险推销";
								break;
							case 3:
								realPoiName = "金融理财";
								break;
							case 4:
								realPoiName = "中介电话";
								break;
							case 5:
								realPoiName = "猎头电话";
								break;
							case 6:
								realPoiName = "广告媒介";
								break;
							case 7:
								realPoiName = "外卖送餐";
								break;
							case 8:
								realPoiName = "快递公司";
								break;
							case 10:
								realPoiName = "骚扰电话";
								break;
							case 11:
								realPoiName = "违法电话";
								break;

							default:
								realPoiName = reportNameString;
								break;
							}
						} else if (infosNameString != null && !infosNameString.isEmpty()) {
							realPoiName = infosNameString;
						}

						// Posts only when call info is not locked and there is a label to show.
						if (!callInfoLocked && !realPoiName.isEmpty()) {
							Message message = handler.obtainMessage(msgSearchResult);
							Bundle bundle = new Bundle();
							bundle.putBoolean(keyIsReportName, reportName);
							bundle.putString(keyChangeInCallName, realPoiName);
							bundle.putInt("key_phone_report_count", reportCount);
							bundle.putString("key_phone_poi_source", tagString);
							message.setData(bundle);
							handler.sendMessage(message);
						}
					} else if (command.equals("find_my_phone_ok")) {
						sendBroadcast(new Intent("intent.action.find_my_phone_ok"));
					} else if (command.equals("find_my_phone_ring_ok")) {
						sendBroadcast(new Intent("intent.action.find_my_phone_ring_ok"));
					} else if (command.equals("find_my_phone_over")) {
						sendBroadcast(new Intent("intent.action.find_my_phone_over"));
					} else if (command.equals("command_setting_changed")) {
						// applySettings also replies to the phone with
						// "command_setting_changed_ok".
						applySettings(dataMapItem);
					} else {
						continue;
					}

				}
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Stores the press position for the drag check in onTouch.
		downX = e.getX();
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Negative X velocity means a leftward fling; it must be faster than 1200 pixels per
		// second to open the recognizer.
		if (velocityX < -1200) {
			launchRecognizer();
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		super.onMessageReceived(messageEvent);
	}

	@Override
	public void onRecordDataChanged(byte[] datas, int voice) {
		// Audio is queued only while connected and while AppState reports state 2.
		if (apiClient.isConnected()) {

			// 由于不能直接发送太快的命令，所以才放在一个队列中
			if (AppState.getInstance().getState() == 2) {
				// Copied so that later reuse of the recorder's array cannot change a chunk already
				// in the queue.
				byte[] copyData = Arrays.copyOf(datas, datas.length);

				// Traced from startPcmRecording: the first buffer only sets chunkCount to 1 and is
				// not queued, yet it still clears awaitingFirstChunk and starts the send loop.
				// That loop finds the queue empty and polls every 10 ms until the second buffer is
				// queued.
				if (chunkCount < 1) {
					chunkCount += 1;
				} else {
					audioQueue.add(copyData);
				}
				if (awaitingFirstChunk) {
					awaitingFirstChunk = false;
					// 通知handler开始发送音频
					handler.sendEmptyMessage(msgSendAudioChunk);
				}
			} else {
				AppState.getInstance().getState();
			}
		} else {
			Log.e(logTag, "No connection to wearable available!");
		}
		// 显示所有声音
		{
			Intent intent = new Intent("intent.action.record_volume_change");
			// 显示开始说话后的音量显示
			if (chunkCount >= 1) {
				intent.putExtra("key_record_volume_level", voice);
			}
			sendBroadcast(intent);
		}
	}

	@Override
	public void onResult(Result result) {
		// Treats every result it receives as a SendMessageResult; any other Result type would
		// throw ClassCastException.
		onMessageSent((MessageApi.SendMessageResult) result);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A single tap on the touch strip opens the recognizer.
		launchRecognizer();
		return false;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Rebuilds the client when it has dropped, so a restarted service can send again.
		if (!apiClient.isConnected() && !apiClient.isConnecting()) {
			connectApiClient();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches on the strip feed the gesture detector. Separately, a release more than a third
		// of the screen width away from the press opens the recognizer, in either direction.
		if (view == touchOverlay) {
			gestureDetector.onTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (Math.abs(event.getX() - downX) > CommonUtils.getScreenWidth(getApplicationContext()) / 3) {
					launchRecognizer();
				}
			}
		}
		// Returning false leaves the event free to go on to other handlers.
		return false;
	}

	/** 创建pcm文件并重置音频队列 */
	final void startPcmRecording( ) {
		// When file recording is on, the file goes under a "baiduwear" folder in external storage,
		// with a name taken from the current time. Any open stream is closed before a new one is
		// opened.
		if (recordEnabled) {
			String fileName = Environment.getExternalStorageDirectory().getPath() + "/"
					+ "baiduwear" + "/" + createPcmFileName() + ".pcm";
			File outputFile = new File(fileName);
			File parentFile = outputFile.getParentFile();
			if (!parentFile.exists()) {
				parentFile.mkdirs();
			}
			try {
				if (pcmOutput != null) {
					pcmOutput.flush();
					pcmOutput.close();
					pcmOutput = null;
				}
				pcmOutput = new FileOutputStream(fileName);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The queue and first-chunk flags are reset whether or not file recording is on, so every
		// recording starts a fresh send loop.
		audioQueue.clear();
		awaitingFirstChunk = true;
		chunkCount = 0;
	}

	final void stopPcmRecording( ) {
		// Closes the stream only when file recording is enabled; close errors are printed and
		// ignored.
		if (recordEnabled) {
			try {
				if (pcmOutput != null) {
					pcmOutput.flush();
					pcmOutput.close();
					pcmOutput = null;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private String createPcmFileName( ) {
		// Builds the name from month, day, hour, minute and second.
		SimpleDateFormat sdf = new SimpleDateFormat("MM_dd_HH_mm_ss");
		return sdf.format(new java.util.Date());
	}

	/**
	 * Filled by onRecordDataChanged and read by the send loop.
	 */
	LinkedList<byte[]> audioQueue = new LinkedList<byte[]>();

	final void sendNextAudioChunk( ) {
		int currentState = AppState.getInstance().getState();
		// Runs only while AppState is 2 or 4. Any other state ends the send loop until
		// msgSendAudioChunk is posted again. onMessageSent resumes the loop only after a successful
		// send, so a failed send also ends it.
		if (currentState == 2 || currentState == 4) {
			// peek only checks that a chunk is waiting and leaves it in the queue. The send itself
			// runs in AudioChunkSender, which is given this service.
			byte[] chunk = audioQueue.peek();
			if (chunk != null) {
				AudioChunkSender chunkSender = new AudioChunkSender(this);
				chunkSender.start();
			} else {
				// 若没有就清除图标
				if (currentState == 2) {
					// While still recording, the queue is checked again after 10 ms.
					handler.sendEmptyMessageDelayed(msgSendAudioChunk, 10);
				} else {
					sendSpeakFinish();
				}

			}

		}
	}

	public void onMessageSent(MessageApi.SendMessageResult sendResult) {
		// Any status other than SUCCESS stops the loop until msgSendAudioChunk is posted again.
		int resultCode = sendResult.getStatus().getStatusCode();
		if (resultCode == WearableStatusCodes.SUCCESS) {
			sendNextAudioChunk();
		}
	}

	@Override
	public void onClick(View v) {
		// Only taps on the call overlay dismiss it; other views are ignored.
		if (v == rootLayout) {
			resetView();
		}
	}
}
