/*
 * Runs on the phone as a WearableListenerService that connects a paired watch to phone-side
 * features: voice recognition, search results, route search, caller information, a find-my-phone
 * ringer, settings sync and usage statistics. Watch requests arrive through onDataChanged on the
 * "/recognize" and "/recognize_start" paths, and as "/voice_transcription" messages. They are
 * dispatched by their "command" string. Replies go back as Data API items built with
 * PutDataMapRequest, mostly on "/recognize". Every sender uses the GoogleApiClient in apiClient,
 * so onCreate connects it first and onStartCommand reconnects it when idle. The receiver,
 * call-state listener, scheduler and polling thread created in onCreate are released in onDestroy.
 */
package com.baidu.wearsearchapp.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mobstat.StatService;
import com.baidu.query.QueryHelper;
import com.baidu.query.json.model.QueryModel;
import com.baidu.query.listener.ListenerCode;
import com.baidu.query.listener.QueryListener;
import com.baidu.ufosdk.a_2;
import com.baidu.wearsearchapp.LbsManager;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.util.Constants;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.common.prefs.PreferenceHelper2;
import com.common.util.CommonUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements QueryListener so that response() can take number lookup results, and the two
 * GoogleApiClient callback interfaces for apiClient.
 */
public class DataChangeService extends WearableListenerService implements QueryListener,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Time of the last sign of life from the watch: set in onCreate and refreshed whenever a
	 * "device_info_ok" command arrives.
	 */
	long lastActiveTime;
	/**
	 * Gets the intent actions listed in onCreate; it is registered there and unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver controlReceiver = new ActionReceiver(this);
	private PendingIntent pendingIntent;
	private TelephonyManager telephonyManager;
	private PhoneStateListener callStateListener;
	private ScheduledExecutorService scheduler;
	private AudioManager audioManager;
	/**
	 * Non-null only while the find-my-phone ringtone exists; stopFindPhoneRing releases it and
	 * sets it back to null.
	 */
	private MediaPlayer mediaPlayer;

	/**
	 * savedVolume and savedAudioMode hold the music-stream volume and the audio mode from before
	 * ringing starts, so stopFindPhoneRing can put them back; maxVolume is read once in onCreate.
	 */
	private int savedVolume, maxVolume;
	private int savedAudioMode;
	
	private NotificationManager notificationManager;
	Handler handler;

	/**
	 * Preference key of the one-time flag that stops countWatchModel from reporting the watch
	 * model more than once.
	 */
	private final String deviceCountKey = "key_count_device_name_in_mtj";
	private final boolean defaultFlag = false;
	/**
	 * Id of the latest start_recognize_on_phone request. sendSearchResult echoes it back as
	 * recognize_response_id so the watch can match the result; it is -1 until a request arrives.
	 */
	int recognizeRequestId = -1;

	private VoiceRecognizer recognizer;

	private com.baidu.speech.easr.d easrEngine;
	/**
	 * While true, audio chunks from the watch go straight to the recognizer. While false, they are
	 * first run through easrEngine, and the flag turns true once the decoded text contains the
	 * wake phrase.
	 */
	private boolean wakeWordHeard = true;

	/**
	 * Compared with the name the watch echoes back in "device_info_ok"; only a match triggers the
	 * acknowledgement.
	 */
	String deviceName;

	GoogleApiClient apiClient;

	/**
	 * Cleared when the watch confirms settings that match the stored ones.
	 */
	boolean settingChangePending = false;

	private SettingPollThread workerThread;

	/**
	 * Tells the watch about a phone call state change. For CALL_STATE_RINGING it adds the number,
	 * the contact name from queryContactName and the location from QueryHelper. The contact name
	 * is null when the number is not in contacts. When the "use_net_or_gps_location_onoff"
	 * preference is on, it also starts a NumberQueryThread for that number. Other states send only
	 * the state and the timestamp.
	 */
	void sendCallStateChanged(int state, String number) {

		PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize");
		DataMap map = dataMap.getDataMap();
		map.putString("command", "command_call_state_changed");
		map.putInt("key_phone_state", state);
		// The timestamp makes each request differ from the one before. The Data API only reports
		// an item to the watch when its content changes, so two identical states in a row would
		// otherwise not arrive.
		map.putDouble("timestamp", System.currentTimeMillis());
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			map.putString("key_phone_number", number);
			String name = queryContactName(number);
			map.putString("key_phone_number_name", name);
			String province = QueryHelper.getInstance(getApplicationContext()).getLocation(number);
			map.putString("key_phone_number_location", province);
			
			boolean isWorking = PreferenceHelper2.getInstance().getBoolean("use_net_or_gps_location_onoff", false);
			if(isWorking){
				NumberQueryThread thread = new NumberQueryThread(this, number);
				thread.start();
			}
		}

		PutDataRequest request = dataMap.asPutDataRequest();
		Wearable.DataApi.putDataItem(apiClient, request);
	}

	/**
	 * Pushes a background image to the watch as its URL plus the bitmap encoded at quality 100.
	 * Does nothing when the URL is empty, the bitmap is null or apiClient is not connected.
	 */
	void sendBackgroundImage(String imageUrl, Bitmap bitmap) {
		if (!CommonUtils.isEmpty(imageUrl) && bitmap != null && apiClient.isConnected()) {
			PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize");
			DataMap map = dataMap.getDataMap();
			map.putString("command", "setimgvbkg");
			map.putString("bkgimgv", imageUrl);
			map.putByteArray("bkgimgvdata", CommonUtils.bitmapToBytes(bitmap, 100));
			PutDataRequest request = dataMap.asPutDataRequest();
			Wearable.DataApi.putDataItem(apiClient, request);
		}
	}

	/**
	 * Sends the search result JSON and its query text on "/recognize_result", tagged with
	 * recognizeRequestId. loadResultImages runs first, so the images named in the results start
	 * loading into ImageLoader's caches. Nothing is sent while apiClient is disconnected.
	 */
	void sendSearchResult(String resultJson, String queryText) {
		if (apiClient.isConnected()) {
			PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize_result");
			dataMap.getDataMap().putString("command", "searchresult");
			dataMap.getDataMap().putString("status", "searchok");
			dataMap.getDataMap().putInt("recognize_response_id", recognizeRequestId);
			dataMap.getDataMap().putString("searchedvaluelist", resultJson);
			dataMap.getDataMap().putString("searchedquerystr", queryText);
			loadResultImages(resultJson);
			PutDataRequest request = dataMap.asPutDataRequest();
			Wearable.DataApi.putDataItem(apiClient, request);
		}
	}

	/**
	 * Checks the settings the watch echoed back against the stored preferences. The defaults 0,
	 * true and 70 must stay the same as those in sendSettingsChanged. Otherwise a watch reporting
	 * defaults would never match, and the resend in onDataChanged would keep going.
	 */
	private boolean isWristSettingsMatching(DataMapItem mapItem) {
		if (mapItem.getDataMap().getInt("key_setting_use_wrist_type") == PreferenceHelper2
				.getInstance().getInt("key_setting_use_wrist_type", 0)

		&& mapItem.getDataMap().getBoolean("key_setting_click_wakeup_app") == PreferenceHelper2
						.getInstance().getBoolean("key_setting_click_wakeup_app", true)

		&& mapItem.getDataMap().getInt("key_setting_wrist_seek_value") == PreferenceHelper2
						.getInstance().getInt("key_setting_wrist_seek_value", 70)) {

			return true;
		}
		return false;
	}

	/**
	 * Converts raw 16-bit PCM bytes to samples in the device's native byte order. For example, a
	 * 640-byte chunk gives 320 shorts, and an odd trailing byte is dropped.
	 */
	private short[] bytesToShorts(byte[] audio) {
		ByteBuffer byteBuffer = ByteBuffer.allocate(audio.length);
		byteBuffer.order(ByteOrder.nativeOrder());
		byteBuffer.put(audio);
		// clear() moves the position back to 0 after put(), so asShortBuffer() views the whole
		// buffer rather than the empty remainder.
		byteBuffer.clear();
		short[] shortArray = new short[audio.length / 2];
		byteBuffer.asShortBuffer().get(shortArray);
		return shortArray;
	}

	/**
	 * Stops the find-my-phone ringtone and restores the volume and audio mode saved by
	 * playFindPhoneRing. Does nothing when nothing is playing, so onDestroy can call it
	 * unconditionally.
	 */
	final void stopFindPhoneRing() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
			audioManager.setMode(savedAudioMode);
		}
	}

	/**
	 * Loops the default ringtone at maximum music volume. Volume and mode are saved only when no
	 * ringtone is already playing. A repeated ring request then restarts the player without
	 * overwriting the saved values with the raised volume.
	 */
	private void playFindPhoneRing() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			mediaPlayer.release();
		} else {
			savedAudioMode = audioManager.getMode();
			savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);

		mediaPlayer = MediaPlayer.create(this, getRingtoneUri());
		mediaPlayer.setLooping(true);
		mediaPlayer.start();
	}

	private Uri getRingtoneUri() {
		return RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
	}

	/**
	 * Parses the result JSON and asks ImageLoader to fetch each result's image: the pic field for
	 * "baike" templates, imgurl for "normal_result", and an empty URL for any other template.
	 * Images are cached in memory and on disk in RGB_565, and ServiceImageListener gets each load.
	 * A null parse result loads nothing.
	 */
	private void loadResultImages(String data) {
		ArrayList<SearchResultTemplate> resultList = JsonResultParser.getResultFromJson(data);
		DisplayImageOptions displayImageOptions =
				new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		if (resultList != null) {
			for (SearchResultTemplate result : resultList) {
				String imgUrl = "";
				if (result.template_name.equals("baike")) {
					imgUrl = result.pic;
				} else if (result.template_name.equals("normal_result")) {
					imgUrl = result.imgurl;
				}
				ImageLoader.getInstance().loadImage(imgUrl, displayImageOptions,
						new ServiceImageListener(this));
			}

		}
	}

	/**
	 * Sends a "/recognize" command to the watch. An empty command is ignored; an empty value is
	 * allowed, as the find-my-phone replies pass "".
	 */
	final void sendCommand(String cmd, String value) {
		if (!CommonUtils.isEmpty(cmd)) {
			sendRecognizeCommand(cmd, value);
		}
	}

	/**
	 * Reports the watch model to StatService once per install. Known model names map to their own
	 * event ids and anything else to the unknown-watch event; the flag under deviceCountKey then
	 * stops further reports. An empty name is not reported and leaves the flag unset, so a later
	 * named device can still be counted.
	 */
	private void countWatchModel(String deviceName) {
		if ((!PreferenceHelper2.getInstance().getBoolean(deviceCountKey, defaultFlag))
				&& !TextUtils.isEmpty(deviceName)) {
			String eventId = "";
			String eventName = "";
			if (deviceName.equals("SmartWatch 3")) {
				eventId = "smart_watch_3_count";
				eventName = "smartwatch3用户数";
			} else if (deviceName.equals("G Watch")) {
				eventId = "g_watch_count";
				eventName = "gwatch用户数";

			} else if (deviceName.equals("G Watch R")) {
				eventId = "g_watch_r_count";
				eventName = "gwatchr用户数";

			} else if (deviceName.equals("Moto 360")) {
				eventId = "moto_360_count";
				eventName = "moto360用户数";

			} else if (deviceName.equals("LG Watch Urbane")) {
				eventId = "lg_watch_urbane_count";
				eventName = "lgwatchurbane用户数";

			} else if (deviceName.equals("Huawei Watch")) {
				eventId = "huawei_watch_count";
				eventName = "huaweiwatch用户数";

			} else if (deviceName.equals("ASUS ZenWatch")) {
				eventId = "asus_zenwatch_count";
				eventName = "asuszenwatch用户数";

			} else {
				eventId = "unknow_watch_count";
				eventName = "未知手表用户数";

			}

			StatService.onEvent(getApplicationContext(), eventId, eventName);
			PreferenceHelper2.getInstance().putBoolean(deviceCountKey, true);
		}
	}

	/**
	 * Builds a client with this service as both connection listeners and the Wearable API, then
	 * starts connecting; onConnected follows on success. onStartCommand calls this again only when
	 * the existing client is neither connected nor connecting.
	 */
	private void connectApiClient() {
		apiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this).addApi(Wearable.API).build();
		apiClient.connect();
	}

	/**
	 * Blocks on await() until the node list returns, so it must not run on the main thread.
	 * Returns true when at least one node is connected.
	 */
	final boolean hasConnectedNodes() {
		NodeApi.GetConnectedNodesResult nodes =
				Wearable.NodeApi.getConnectedNodes(apiClient).await();
		if (nodes.getNodes() != null && nodes.getNodes().size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Each call gets a fresh timestamp, so sending the same command and value twice still reaches
	 * the watch as a change.
	 */
	private void sendRecognizeCommand(String command, String value) {

		PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize");
		dataMap.getDataMap().putString("command", command);
		dataMap.getDataMap().putDouble("timestamp", System.currentTimeMillis());
		dataMap.getDataMap().putString("command_value", value);
		PutDataRequest request = dataMap.asPutDataRequest();
		Wearable.DataApi.putDataItem(apiClient, request);
	}

	/**
	 * Pushes the three wrist settings with the same defaults as isWristSettingsMatching. The watch
	 * answers with "command_setting_changed_ok" and its own values. On a match onDataChanged
	 * clears settingChangePending; otherwise it calls this method again. When disconnected, only
	 * an error is logged and nothing is queued.
	 */
	final void sendSettingsChanged() {
		if (apiClient.isConnected()) {

			PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize");
			dataMap.getDataMap().putString("command",
					"command_setting_changed");
			dataMap.getDataMap().putDouble("timestamp", System.currentTimeMillis());

			int wristType =
					PreferenceHelper2.getInstance().getInt("key_setting_use_wrist_type",
							0);

			dataMap.getDataMap().putInt("key_setting_use_wrist_type", wristType);
			boolean clickWakeUp =
					PreferenceHelper2.getInstance()
							.getBoolean("key_setting_click_wakeup_app",
									true);
			dataMap.getDataMap().putBoolean("key_setting_click_wakeup_app",
					clickWakeUp);
			int seekValue =
					PreferenceHelper2.getInstance().getInt("key_setting_wrist_seek_value",
							70);
			dataMap.getDataMap().putInt("key_setting_wrist_seek_value", seekValue);

			PutDataRequest request = dataMap.asPutDataRequest();
			Wearable.DataApi.putDataItem(apiClient, request);
		} else {
			Log.e("AndroidPhonePhone DataChangeService",
					"No connection to wearable available!");
		}
	}

	/**
	 * Shows a notification when the count string parses to a positive number; a null or literal
	 * "null" string shows nothing. The notification id is always 1, so a new count replaces the
	 * previous notification, and auto-cancel removes it when tapped.
	 */
	final void showMessageNotification() {
		String countStr = a_2.a();
		if(countStr!=null && !countStr.trim().equals("null")){
			int count = Integer.valueOf(countStr);
			if (count>0) {
				pendingIntent = PendingIntent.getActivity(this, 0, a_2.b(getApplicationContext()), 0);
				Notification n = new Notification.Builder(this)
						.setSmallIcon(R.drawable.he_icon)
						.setTicker("您有"+count+"条来自示例手表团队的留言，请查收！")
						.setAutoCancel(true)
						.setDefaults(Notification.DEFAULT_SOUND)
						.setContentTitle("示例手表")
						.setContentText("您有"+count+"条来自示例手表团队的留言，请查收！")
						.setContentIntent(pendingIntent)
						.build();
				notificationManager.notify(1, n);
			}
		}
		
	}

	/**
	 * Broadcasts the watch's answer to other app components as "intent.action.controllwear.ack",
	 * with command, value and device name extras; sendAckWithoutDevice passes a null device.
	 */
	final void sendControlAck(String requestCommand, String value, String deviceName) {
		Bundle bundle = new Bundle();
		bundle.putString("command", requestCommand);
		bundle.putString("command_value", value);
		bundle.putString("device_info", deviceName);
		CommonUtils.sendAction(this, "intent.action.controllwear.ack", bundle);
	}

	private void sendAckWithoutDevice(String requestCommand, String value) {
		sendControlAck(requestCommand, value, null);
	}

	/**
	 * Maps the page type the watch reports as shown to a StatService event id and label; any
	 * unlisted type counts as a normal result page. Nothing is reported while
	 * "use_net_or_gps_location_onoff" is off.
	 */
	private void reportPageShow(String type) {
		boolean isWorking =
				PreferenceHelper2.getInstance().getBoolean(
						"use_net_or_gps_location_onoff", false);
		if (isWorking) {
			if (type.equals("baike")) {
				String eventId = "baikeshow";
				String label = "浏览百科界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("weather")) {
				String eventId = "tianqishow";
				String label = "浏览天气界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("flight2")) {
				String eventId = "huochepiaoshow";
				String label = "浏览火车票界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("dict3")) {
				String eventId = "cidianshow";
				String label = "浏览词典界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("sp_fanyi")) {
				String eventId = "fanyishow";
				String label = "浏览翻译界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("map_bus")) {
				String eventId = "busshow";
				String label = "浏览公交界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("map_subway")) {
				String eventId = "subwayshow";
				String label = "浏览地铁界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("last")) {
				String eventId = "lastshow";
				String label = "浏览在手机上打开界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("suggest_start")) {
				String eventId = "suggest_start_show";
				String label = "进入lbs建议起点界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("suggest_end")) {
				String eventId = "suggest_end_show";
				String label = "进入lbs建议终点界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("route_transit")) {
				String eventId = "route_transit";
				String label = "浏览换乘路线界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("route_driving")) {
				String eventId = "route_driving";
				String label = "浏览驾车路线界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("route_walking")) {
				String eventId = "route_walking";
				String label = "浏览步行路线界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("show_incall_float")) {
				String eventId = "show_incall_float";
				String label = "显示来电悬浮窗";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("nearby_page_show")) {
				String eventId = "nearby_page_show";
				String label = "附近的搜索页面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else if (type.equals("stock")) {
				String eventId = "stockshow";
				String label = "浏览股票界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			} else {
				String eventId = "normalshow";
				String label = "浏览普通结果界面";
				StatService.onEvent(getApplicationContext(), eventId, label);
			}
		}
	}

	/**
	 * Returns today's date combined with the given "HH:mm:ss" time, as epoch milliseconds in the
	 * default time zone. It formats today as "yy-MM-dd", appends the time and parses the whole
	 * string, so "12:00:00" gives today's noon. A parse failure is printed and 0 is returned.
	 */
	private long timeOfDayMillis(final String timeOfDay) {
		Long ret = 0l;
		String syear;
		String startDate;
		SimpleDateFormat simpleDateFormat;
		SimpleDateFormat dateFormat1;
		Date mDate;
		try { 
			simpleDateFormat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
			dateFormat1= new SimpleDateFormat("yy-MM-dd");
			syear=dateFormat1.format(new Date());
			startDate = syear+" "+timeOfDay;
			mDate = simpleDateFormat.parse(startDate);
			ret = mDate.getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Looks up a display name for the number through the contacts phone filter URI. Returns the
	 * first match's display_name, or null when the cursor is null or empty; the cursor is closed
	 * in both cases.
	 */
	public String queryContactName(String number) {
		String name = null;
		Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + number);
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			name = cursor.getString(cursor.getColumnIndex("display_name"));
		}
		if (cursor != null) {
			cursor.close();
		}
		return name;
	}

	// Runs the task every day at 12:00, starting with the next occurrence.
	public void scheduleDailyTask() {
		// One thread serves the single repeating task; onDestroy shuts it down with shutdownNow.
		scheduler = Executors.newScheduledThreadPool(1);
		final Runnable task = new InitRunnable(this);
		final long delay;
		// Milliseconds until today's noon. At 09:00 this is +3 h and is used as is; at 15:00 it is
		// -3 h, so one day is added to give 21 h until tomorrow's noon.
		long timeFromNow = timeOfDayMillis("12:00:00") - System.currentTimeMillis();
		if (timeFromNow > 0) {
			delay = timeFromNow;
		} else {
			delay = TimeUnit.DAYS.toMillis(1) + timeFromNow;
		}

		scheduler.scheduleAtFixedRate(task, delay, TimeUnit.DAYS.toMillis(1),
				TimeUnit.MILLISECONDS);

	}



	/**
	 * Announces the connection to the watch by putting an empty item at "/open_wear_service".
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		PutDataMapRequest dataMap = PutDataMapRequest.create("/open_wear_service");
		PutDataRequest request = dataMap.asPutDataRequest();
		Wearable.DataApi.putDataItem(apiClient, request);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}


	/**
	 * Connects apiClient before anything else, so later senders and onStartCommand find it
	 * non-null. The handler must exist before message 1 is sent, which happens when the main
	 * activity is recorded as resumed in preferences. The recognizer gets its WearResultSender
	 * callback before any audio can arrive, and SettingPollThread starts last.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		connectApiClient();
		IntentFilter filter = new IntentFilter("intent.action.controllwear");

		filter.addAction("intent.action.lbs_suggest_address");
		filter.addAction("intent.action.lbs_transit_result");
		filter.addAction("intent.action.lbs_driving_result");
		filter.addAction("intent.action.lbs_walking_result");
		filter.addAction("intent.action.lbs_route_no_result");
		filter.addAction("intent.action.lbs_nearby_result");
		filter.addAction("intent.action.nearby_no_result");
		filter.addAction("intent.action.lbs_no_city_infomation");
		filter.addAction("intent.action.main_activity_in_out");
		filter.addAction("intent.action.activity_onresume");
		filter.addAction("android.intent.action.SCREEN_ON");
		registerReceiver(controlReceiver, filter);
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		callStateListener = new CallStateListener(this);
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// Read once; playFindPhoneRing raises the music stream to this value.
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		scheduleDailyTask();

		handler = new ServiceHandler(this);
		
		lastActiveTime = System.currentTimeMillis();
		recognizer = new VoiceRecognizer(getApplicationContext());
		recognizer.setCallback(new WearResultSender(this));
		if(PreferenceHelper2.getInstance().getBoolean("key_main_activity_is_resume", false)){
			handler.sendEmptyMessage(1);
		}
		
		workerThread = new SettingPollThread(this);
		workerThread.start();
	}

	/**
	 * Handles each changed data item in the batch; other event types are skipped. Items on
	 * "/recognize" that have a command are dispatched by that command, and items there without one
	 * carry an audio chunk in "audioData". Items on "/recognize_start" either start recognition,
	 * storing the request id first so sendSearchResult can echo it, or cancel it.
	 */
	@Override
	public void onDataChanged(DataEventBuffer eventBuffer) {
		for (Iterator<DataEvent> iterator = eventBuffer.iterator(); iterator.hasNext();) {
			DataEvent next = iterator.next();
			DataMapItem mapItem = DataMapItem.fromDataItem(next.getDataItem());

			if (next.getType() == DataEvent.TYPE_CHANGED) {
				if ("/recognize".equals(next.getDataItem().getUri()
						.getPath())) {
					String command = mapItem.getDataMap().getString("command");
					if (!CommonUtils.isEmpty(command)) {
						if (command.equals("openappurl")) {
							String value =
									mapItem.getDataMap().getString("command_value");
							if (!CommonUtils.isEmpty(value)) {
								CommonUtils.openUrl(this, value);
							}
						} else if (command.equals("use_click_wake_up_ack")) {
							String value =
									mapItem.getDataMap().getString("command_value");
							if (!CommonUtils.isEmpty(value)) {
								// Stores the watch's click wake-up choice and re-broadcasts it;
								// Boolean.parseBoolean turns any value other than "true", ignoring
								// case, into false.
								PreferenceHelper2.getInstance().putBoolean(
										"key_setting_click_wakeup_app", Boolean.parseBoolean(value));
								sendAckWithoutDevice("use_click_wake_up_ack", value);
							}

						} else if (command.equals("usewristopenack")) {
							String value =
									mapItem.getDataMap().getString("command_value");
							if (!CommonUtils.isEmpty(value)) {
								PreferenceHelper2.getInstance().putString(
										"usewristopensettingonoff", value);
								sendAckWithoutDevice("usewristopenack", value);
							}
						}

						else if (command.equals("openwearapp_ok")) {
							// Acknowledged under "openwearapp", not under the received command
							// name.
							final String requestCommand = "openwearapp";
							String value =
									mapItem.getDataMap().getString("command_value");
							String deviceName =
									mapItem.getDataMap().getString("device_info");
							if (!CommonUtils.isEmpty(value)) {
								sendControlAck(requestCommand, value, deviceName);
							}

						} else if (command.equals("speak_finish_by_user")) {
							recognizer.finishSpeaking();
						} else if (command
								.equals("watch_activity_state_changed")) {
							String name =
									mapItem.getDataMap().getString(
											"key_send_activity_name");
							String state =
									mapItem.getDataMap().getString(
											"key_send_activity_state");
							// With the location preference on, an "oncreate" state logs an entry
							// event and takes one location fix. Any other state is treated as an
							// exit and stops locating.
							if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(name)) {
								boolean isWorking =
										PreferenceHelper2.getInstance().getBoolean(
												"use_net_or_gps_location_onoff", false);
								if (isWorking) {
									if (state.equals("oncreate")) {
										String eventId = "watchappstart";
										String label = "进入示例手表";
										StatService.onEvent(getApplicationContext(), eventId,
												label);
										LbsManager.getInstance(getApplicationContext())
												.locateOnce(true);
									} else {
										String eventId = "watchappend";
										String label = "退出示例手表";
										StatService.onEvent(getApplicationContext(), eventId,
												label);
										LbsManager.getInstance(getApplicationContext())
												.stopLocating();
									}
								}
							}
						} else if (command.equals("watch_fragment_show")) {
							String showType =
									mapItem.getDataMap().getString(
											"key_send_fragment_show_type");
							if (!TextUtils.isEmpty(showType)) {
								reportPageShow(showType);
							}
						} else if (command.equals("device_info_ok")) {
							final String requestCommand = "device_info_ok";
							final String hasReplied = "已连接";
							String deviceNameReplied =
									mapItem.getDataMap().getString("command_value");
							String deviceName =
									mapItem.getDataMap().getString("device_info");
							// Refreshed on every device_info_ok, even when the names do not match.
							lastActiveTime = System.currentTimeMillis();
							if (!CommonUtils.isEmpty(deviceNameReplied)
									&& deviceNameReplied.equals(DataChangeService.this.deviceName)) {
								sendControlAck(requestCommand, hasReplied, deviceName);
								countWatchModel(deviceName);
							}
						} else if (command.equals("command_lbs_start_route_search")) {
							// For node-to-node requests, the start address and coordinates come
							// from the item; otherwise they stay "" and 0,0. requestBy chooses
							// between two kinds of nodes. Name-based nodes in the current city are
							// skipped when the city is unknown. Coordinate nodes are searched even
							// with an empty city. Other requestBy values do nothing.
							String city =
									LbsManager.getInstance(getApplicationContext()).getCity();
							boolean fromPoi =
									mapItem.getDataMap().getBoolean(
											"key_lbs_route_is_node_to_node");

							int routeType =
									mapItem.getDataMap().getInt("key_lbs_route_type");

							int requestBy =
									mapItem.getDataMap().getInt(
											"key_lbs_route_request_by");

							String startAddress = "";
							double startLat = 0;
							double startLng = 0;
							if (fromPoi) {
								startAddress =
										mapItem.getDataMap().getString(
												"key_lbs_route_start_addr");
								startLat =
										mapItem.getDataMap().getDouble(
												"key_lbs_route_start_lat");
								startLng =
										mapItem.getDataMap().getDouble(
												"key_lbs_route_start_lng");
							}

							String endAddress =
									mapItem.getDataMap().getString("key_lbs_route_end_addr");
							double endLat =
									mapItem.getDataMap().getDouble("key_lbs_route_end_lat");

							double endLng =
									mapItem.getDataMap().getDouble("key_lbs_route_end_lng");

							switch (requestBy) {
							case Constants.LBS_ROUTE_REQUEST_BY_NAME:
								if (!TextUtils.isEmpty(city)) {
									PlanNode stNode =
											PlanNode.withCityNameAndPlaceName(city, startAddress);
									PlanNode entNode =
											PlanNode.withCityNameAndPlaceName(city, endAddress);
									LbsManager
											.getInstance(getApplicationContext())
											.searchRoute(routeType, city, stNode, entNode, fromPoi);
								}
								break;
							case Constants.LBS_ROUTE_REQUEST_BY_LATLNG:
								PlanNode startNodeGuess =
										PlanNode.withLocation(new LatLng(startLat, startLng));
								PlanNode endNodeGuess =
										PlanNode.withLocation(new LatLng(endLat, endLng));
								LbsManager.getInstance(getApplicationContext()).searchRoute(
										routeType, city, startNodeGuess, endNodeGuess, fromPoi);
								break;
							default:
								break;
							}

						} else if (command.equals("find_my_phone")) {
							// Replies so the watch knows the phone is reachable; this command does
							// not ring.
							sendCommand("find_my_phone_ok", "");
						} else if (command.equals("find_my_phone_ring")) {
							// Rings first, then acknowledges with find_my_phone_ring_ok.
							playFindPhoneRing();
							sendCommand("find_my_phone_ring_ok", "");
						} else if (command.equals("find_my_phone_stop")) {
							stopFindPhoneRing();
						} else if (command.equals("tool_bar_show")) {
							String eventId = "toolbarshow";
							String label = "显示出工具栏";
							StatService.onEvent(getApplicationContext(), eventId, label);
						} else if (command.equals("app_list_show")) {
							// A missing value defaults to 6, which lands in the "more than five"
							// event like any other value outside 1 to 5.
							int value =
									mapItem.getDataMap().getInt("command_value", 6);
							switch (value) {
							case 1:
								String eventId1 = "applistshow1";
								String label = "显示applist第一页";
								StatService.onEvent(getApplicationContext(), eventId1, label);
								break;
							case 2:
								String eventId2 = "applistshow2";
								String label2 = "显示applist第二页";
								StatService.onEvent(getApplicationContext(), eventId2, label2);
								break;
							case 3:
								String eventId3 = "applistshow3";
								String label3 = "显示applist第三页";
								StatService.onEvent(getApplicationContext(), eventId3, label3);
								break;
							case 4:
								String eventId4 = "applistshow4";
								String label4 = "显示applist第四页";
								StatService.onEvent(getApplicationContext(), eventId4, label4);
								break;
							case 5:
								String eventId5 = "applistshow5";
								String label5 = "显示applist第五页";
								StatService.onEvent(getApplicationContext(), eventId5, label5);
								break;
							default:
								String eventId6 = "applistshow>5";
								String label6 = "显示applist大于5";
								StatService.onEvent(getApplicationContext(), eventId6, label6);
								break;
							}
						} else if (command.equals("tools_find_phone")) {
							String eventId = "launcher_tools_find_phone";
							String label = "进入工具栏找手机";
							StatService.onEvent(getApplicationContext(), eventId, label);
						} else if (command.equals("tools_light")) {
							String eventId = "launcher_tools_lights";
							String label = "进入工具栏手电筒";
							StatService.onEvent(getApplicationContext(), eventId, label);
						} else if (command.equals("tools_setting")) {
							String eventId = "launcher_tools_settings";
							String label = "进入工具栏settings";
							StatService.onEvent(getApplicationContext(), eventId, label);
						} else if (command.equals("call_on_phone")) {
							String number =
									mapItem.getDataMap().getString(
											"key_phone_on_phone_number");

							// ACTION_CALL places the call directly and needs the CALL_PHONE
							// permission. FLAG_ACTIVITY_NEW_TASK is required to start an activity
							// from a service context.
							Intent mIntent = new Intent(Intent.ACTION_CALL,
									Uri.parse("tel:" + number));
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mIntent);
						} else if (command.equals("command_setting_changed_ok")) {
							// Ends the settings handshake on a match. Otherwise it resends the
							// current settings, repeating until the watch reports the same values.
							if (isWristSettingsMatching(mapItem)) {
								settingChangePending = false;
								PreferenceHelper2.getInstance().putBoolean(
										"key_is_setting_changed", false);
								Log.d("devtest", "setting changed ok!");
							} else {
								sendSettingsChanged();
								Log.d("devtest", "not quals retry!");
							}

						}
					} else {
						// An item on this path without a command is an audio chunk from the watch.
						byte[] audioData =
								mapItem.getDataMap().getByteArray("audioData");
						
							if (wakeWordHeard) {
								if (audioData != null) {
									recognizer.feedAudio(audioData, audioData.length);
								}
							} else {
								// Offline wake-word check on the raw audio
								String detectedChars = "";
								final byte[][] rawLattice = new byte[][] {
										new byte[1000]
								};
								// The sample count is half the byte length, matching the shorts
								// from bytesToShorts. The 1000-byte first row of rawLattice is
								// read afterwards as UTF-8 text and searched for the wake phrase;
								// once it is found, later chunks go to the recognizer.
								easrEngine.a(bytesToShorts(audioData),
										audioData.length / 2, rawLattice, 1, false);
								try {
									detectedChars = new String(rawLattice[0], "UTF-8");
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
								if (detectedChars.contains("示例示例")) {
									wakeWordHeard = true;
								}
							}
						
					}
				} else if ("/recognize_start".equals(next.getDataItem()
						.getUri().getPath())) {

					String command = mapItem.getDataMap().getString("command");

					// Any other command on this path is ignored.
					if (command.equals("start_recognize_on_phone")) {
						recognizeRequestId =
								mapItem.getDataMap().getInt(
										"recognize_request_id");
						recognizer.startRecognition();
					} else if (command.equals("cancel_recognize_on_phone")) {
						recognizer.stopRecognition();
					}
				}
			}
		}
	}

	/**
	 * Stops the polling thread and the scheduler, and unhooks the call-state listener. Silences a
	 * ringing phone and restores its volume. Releases LbsManager searches, unregisters the
	 * receiver and disconnects apiClient.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		workerThread.stopPolling();
		scheduler.shutdownNow();
		telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		stopFindPhoneRing();
		LbsManager.getInstance(getApplicationContext()).releaseSearches();
		unregisterReceiver(controlReceiver);
		apiClient.disconnect();
	}

	/**
	 * Audio sent as "/voice_transcription" messages goes straight to the recognizer, without the
	 * wake-word gate used for data-item audio.
	 */
	@Override
	public void onMessageReceived(MessageEvent messageEvent) {
		if (messageEvent.getPath().equals("/voice_transcription")) {
			recognizer.feedAudio(messageEvent.getData(), messageEvent.getData().length);
		}
		super.onMessageReceived(messageEvent);
	}

	/**
	 * Reconnects when the service is started again and the client is neither connected nor
	 * connecting, so a second connect never runs in parallel.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (!apiClient.isConnected() && !apiClient.isConnecting()) {
			connectApiClient();
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Handles caller lookup results. Only RESPONSW_OK is acted on, and only while the phone is
	 * still ringing, so results that arrive after the call was answered or ended are dropped.
	 * Missing poi fields are sent as null, and a missing report as id -2 and count -1. When a logo
	 * URL exists, it is preloaded into ImageLoader's caches with ServiceImageLoadListener.
	 */
	@Override
	public void response(QueryModel query, int status) {
		switch (status) {
		case ListenerCode.RESPONSW_OK:
			int callState = telephonyManager.getCallState();
			if (callState == android.telephony.TelephonyManager.CALL_STATE_RINGING) {
				String number = null, logoUrl = null, source = null, name = null, reportName = null;
				int reportId = -2, reportCount = -1;
				number = query.number;
				if (query.poi != null) {
					name = query.poi.name;
					logoUrl = query.poi.logoUrl;
					source = query.poi.source;
				}
				if (query.report != null) {
					reportId = query.report.id;
					reportCount = query.report.count;
					reportName = query.report.name;
				}
				PutDataMapRequest dataMap = PutDataMapRequest.create("/recognize");
				DataMap map = dataMap.getDataMap();
				
				map.putString("command", "command_call_detail_info_response");
				map.putDouble("timestamp", System.currentTimeMillis());
				map.putString("key_phone_number", number);
				map.putString("key_phone_poi_name", name);
				map.putString("key_phone_poi_logo_url", logoUrl);
				map.putString("key_phone_poi_source", source);
				map.putInt("key_phone_report_id", reportId);
				map.putInt("key_phone_report_count", reportCount);
				map.putString("key_phone_report_name", reportName);
				PutDataRequest request = dataMap.asPutDataRequest();
				Wearable.DataApi.putDataItem(apiClient, request);
				if(logoUrl != null){
					DisplayImageOptions displayImageOptions =
							new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
					ImageLoader.getInstance().loadImage(logoUrl, displayImageOptions,
							new ServiceImageLoadListener(this));
				}
				
			}
			break;
		}
	}
}
