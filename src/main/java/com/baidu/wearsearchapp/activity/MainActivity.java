package com.baidu.wearsearchapp.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.VSWearableSearchApplication;
import com.baidu.wearsearchapp.service.DataChangeService;
import com.common.prefs.PreferenceHelper2;
import com.common.util.CommonUtils;

/**
 * The phone app's main screen: starts the phone service, shows the watch's state as the service
 * acks it, keeps the service's heartbeat going while in front, and leads to the settings, use detail and about
 * screens.
 */
public class MainActivity extends RootActivity implements View.OnClickListener {

    /**
     * WearHandler's message when the watch has not acked "openwearapp" within ACK_DELAY.
     */
    static final int MSG_OPEN_ON_WATCH_TIMEOUT = 101;
    private static final long ACK_DELAY = 2000;
    private static final long VERSION_CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    private final WearAckReceiver ackReceiver = new WearAckReceiver(this);
    final Handler handler = new WearHandler(this);
    private TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, DataChangeService.class));
        statusText = (TextView) findViewById(R.id.wear_status_text);
        findViewById(R.id.open_on_watch_button).setOnClickListener(this);
        findViewById(R.id.setting_button).setOnClickListener(this);
        findViewById(R.id.use_detail_button).setOnClickListener(this);
        findViewById(R.id.about_button).setOnClickListener(this);
        registerReceiver(ackReceiver, new IntentFilter("intent.action.controllwear.ack"));

        // Both answers set key_is_graded, so the prompt shows until the user answers it once.
        if (!PreferenceHelper2.getInstance().getBoolean("key_is_graded", false)) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.rate_prompt)
                    .setPositiveButton(R.string.rate_now, new RateClickListener(this))
                    .setNegativeButton(R.string.rate_not_now, new NotNowClickListener(this))
                    .show();
        }
        // The check time is saved by VersionCheckCallback; at most one silent check a day.
        long lastCheck = getSharedPreferences(VSWearableSearchApplication.getPrefsName(), 0)
                .getLong("com.baidu.update.time", 0);
        if (System.currentTimeMillis() - lastCheck > VERSION_CHECK_INTERVAL) {
            checkVersion(true);
        }
    }

    /**
     * The phone service reads key_main_activity_is_resume on main_activity_in_out: true starts
     * its heartbeat to the watch, false stops it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        PreferenceHelper2.getInstance().putBoolean("key_main_activity_is_resume", true);
        sendBroadcast(new Intent("intent.action.main_activity_in_out"));
    }

    @Override
    protected void onPause() {
        PreferenceHelper2.getInstance().putBoolean("key_main_activity_is_resume", false);
        sendBroadcast(new Intent("intent.action.main_activity_in_out"));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(ackReceiver);
        handler.removeMessages(MSG_OPEN_ON_WATCH_TIMEOUT);
        super.onDestroy();
    }

    /**
     * The phone service relays the watch's answers here: "device_info_ok" carries the connection
     * state and the watch's name, "openwearapp" confirms the app opened on the watch.
     */
    void onWearAck(String command, String value, String deviceInfo) {
        if ("openwearapp".equals(command)) {
            handler.removeMessages(MSG_OPEN_ON_WATCH_TIMEOUT);
            value = getString(R.string.opened_on_watch);
        }
        statusText.setText(CommonUtils.isEmpty(deviceInfo) ? value : value + "  " + deviceInfo);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.open_on_watch_button) {
            // The phone service sends the command to the watch; no ack in time shows the
            // send-failure toast.
            Bundle bundle = new Bundle();
            bundle.putString("command", "openwearapp");
            bundle.putString("value", String.valueOf(System.currentTimeMillis()));
            CommonUtils.sendAction(this, "intent.action.controllwear", bundle);
            handler.removeMessages(MSG_OPEN_ON_WATCH_TIMEOUT);
            handler.sendEmptyMessageDelayed(MSG_OPEN_ON_WATCH_TIMEOUT, ACK_DELAY);
        } else if (id == R.id.setting_button) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (id == R.id.use_detail_button) {
            Intent intent = new Intent(this, UseDetailActivity.class);
            intent.putExtra("key_use_detail_title", getString(R.string.use_detail_title));
            intent.putExtra("key_use_detail_text", getString(R.string.use_detail_text));
            startActivity(intent);
        } else if (id == R.id.about_button) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }
}
