/*
 * Screen that asks for the phone to ring. On its first resume it broadcasts the find request and
 * queues a 10-second timeout message. Once paused, it cancels pending messages, broadcasts a stop
 * and finishes. The receiver registered for the ok, ring-ok and over actions, the ring button's
 * click listener and the handler are each built with this activity, and its package-private views,
 * flags and counter are within their reach.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;

public class FindMyPhoneActivity extends Activity {

    TextView countdownText;

    TextView statusText;

    private ImageView ringButton;

    private FindMyPhoneReceiver phoneRingReceiver;

    final int stopMessageWhat = 1000;

    final int ringDuration = 10 * 1000;

    final int ringTimeout = 10 * 1000;

    private boolean firstResume = true;

    boolean ringing = false;

    int ringCount = 5;

    FindMyPhoneHandler handler = new FindMyPhoneHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_find_my_phone);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ringButton = (ImageView) findViewById(R.id.find_my_phone_ring_btn);
        countdownText = (TextView) findViewById(R.id.find_my_phone_count_down);
        statusText = (TextView) findViewById(R.id.find_my_phone_ring_status);

        phoneRingReceiver = new FindMyPhoneReceiver(this);
        IntentFilter filter = new IntentFilter(
                "intent.action.find_my_phone_ok");
        filter.addAction("intent.action.find_my_phone_ring_ok");
        filter.addAction("intent.action.find_my_phone_over");
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // activity's life.
        registerReceiver(phoneRingReceiver, filter);

        ringButton.setOnClickListener(new FindMyPhoneClickListener(this));

    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(phoneRingReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ringing = false;
        handler.removeMessages(stopMessageWhat);
        // The timeout is queued with ringTimeout as both its what and its delay, so it is
        // cancelled by that value, 10000, and not by stopMessageWhat.
        handler.removeMessages(ringTimeout);
        sendBroadcast(new Intent("intent.action.find_my_phone_stop"));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag limits the find broadcast and the timeout to the first resume only.
        if (firstResume) {
            sendBroadcast(new Intent("intent.action.find_my_phone"));
            firstResume = false;
            handler.sendEmptyMessageDelayed(ringTimeout, ringTimeout);
            ringing = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
