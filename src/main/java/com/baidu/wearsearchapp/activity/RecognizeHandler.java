/*
 * Two kinds of message run on the main looper: the recognise screen's timers and MSG_ACTION
 * messages that carry the service's intents. Each branch reads or sets the shared recognise state
 * in AppState and updates the fragment when one is attached. Most endings, whether errors, empty
 * results or a finished search, end in activity.cancelRecognize(). Two paths lead to
 * MSG_SPEAK_DELAY, a wrist flick and recognise status 4, so both go through one state check.
 */
package com.baidu.wearsearchapp.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.fragment.RecognizeFragment;
import com.baidu.wearsearchapp.util.RecorderManager;
import com.common.util.CommonUtils;

/**
 * The recognise screen's handler: its own timers and state messages, and the service broadcasts
 * RecognizeReceiver hands on (MSG_ACTION, the intent as obj).
 */
class RecognizeHandler extends Handler {
    /**
     * handleMessage tests the activity's message codes before this one, so a timer code equal to
     * 2000 would catch these intents instead.
     */
    static final int MSG_ACTION = 2000;

    private final RecognizeActivity activity;

    /**
     * The main looper lets the branches touch views and the fragment directly, whatever thread
     * posted the message.
     */
    RecognizeHandler(RecognizeActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    private void toast(int resId) {
        Toast.makeText(activity, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void handleMessage(Message msg) {
        // The fragment can be null when no recognise page is attached, so each use below checks it
        // first.
        RecognizeFragment fragment = activity.getRecognizeFragment();
        if (msg.what == activity.MSG_TIMEOUT_PROMPT) {
            // no answer came within the wait after speaking
            toast(R.string.recognize_timeout);
            activity.cancelRecognize();
        } else if (msg.what == activity.MSG_SPEAK_DELAY) {
            // the speaking is over: stop recording and wait for the answer
            if (AppState.getInstance().getRecognizeState() == 2) {
                activity.sendSpeakFinish();
                AppState.getInstance().setRecognizeState(4);
                activity.stopRecord(false);
            }
        } else if (msg.what == activity.MSG_PAGE_IDLE) {
            // stopped: nothing is awaited any more
            removeMessages(activity.MSG_TIMEOUT_PROMPT);
            removeMessages(activity.MSG_SPEAK_DELAY);
        } else if (msg.what == activity.MSG_RECOGNIZE_STOP) {
            if (fragment != null) {
                fragment.updateState(AppState.getInstance().getRecognizeState());
            }
        } else if (msg.what == MSG_ACTION) {
            onAction((Intent) msg.obj, fragment);
        }
    }

    private void onAction(Intent intent, RecognizeFragment fragment) {
        String action = intent.getAction();
        int state = AppState.getInstance().getRecognizeState();
        if ("intent.action.wearservice_oncreated".equals(action)) {
            // the service missed the start asked before it was up
            if (activity.mPendingRecord && RecognizeActivity.isResumed) {
                activity.sendStartRecord();
            }
        } else if ("intent.action.start_record_result".equals(action)) {
            // A missing result extra counts as success, so only an explicit failure code cancels.
            int result = intent.getIntExtra("key_start_record_result",
                    RecorderManager.STATUS_START_RECORD_SUCESS);
            // The pending flag clears on success and on failure alike, so a later service restart
            // does not start recording again.
            activity.mPendingRecord = false;
            if (result != RecorderManager.STATUS_START_RECORD_SUCESS) {
                toast(R.string.recognize_record_busy);
                activity.cancelRecognize();
            }
        } else if ("intent.action.wake_sensor_worked".equals(action)) {
            // a wrist flick ends the speaking, or starts listening when stopped
            if (state == 2) {
                // Posting the message reuses its state check rather than repeating the stop here.
                sendEmptyMessage(activity.MSG_SPEAK_DELAY);
            } else if (state == activity.STATE_STOPPED) {
                activity.scrollToPage(0, 0);
                activity.onRecognizeReady(true);
            }
        } else if ("intent.action.record_volume_change".equals(action)) {
            if (fragment != null) {
                fragment.setWaveState(intent.getIntExtra("key_record_volume_level", 0));
            }
        } else if ("intent.action.search_text_change".equals(action)) {
            String text = intent.getStringExtra("key_search_changed_text");
            if (fragment != null) {
                fragment.showTextState(text, !CommonUtils.isEmpty(text));
            }
        } else if ("intent.action.recognize_status_change".equals(action)) {
            int status = intent.getIntExtra("key_changed_recognize_status", 0);
            // Any other status ends recognition as an error, and that includes a missing extra
            // read as 0.
            if (status == 4) {
                // the phone heard the end of the speech
                sendEmptyMessage(activity.MSG_SPEAK_DELAY);
            } else {
                if (fragment != null) {
                    fragment.showErrorCode(status);
                }
                activity.cancelRecognize();
            }
        } else if ("intent.action.start_recognize_result".equals(action)) {
            int result = intent.getIntExtra("key_start_recognize_result", 0);
            // A result of 0, or a missing extra, counts as started; any other code is shown and
            // cancels.
            if (result != 0) {
                if (fragment != null) {
                    fragment.showErrorMessage(result);
                }
                activity.cancelRecognize();
            }
        } else if ("intent.action.on_recognize_error".equals(action)) {
            if (fragment != null) {
                fragment.showErrorCode(intent.getIntExtra("key_on_recognize_error", 0));
            }
            activity.cancelRecognize();
        } else if ("intent.action.get_search_result".equals(action)) {
            String json = intent.getStringExtra("key_search_result_json_str");
            // Both conditions must hold: state 0 and non-empty json. A missing state reads as -1
            // and gives the no-result toast.
            if (intent.getIntExtra("key_search_result_state", -1) == 0
                    && !CommonUtils.isEmpty(json)) {
                Intent results = new Intent(activity, ResultsActivity.class);
                results.putExtra("json_result", json);
                results.putExtra("query_string",
                        intent.getStringExtra("key_search_result_query_word"));
                activity.startActivity(results);
            } else {
                toast(R.string.search_no_result);
            }
            // Recognition resets after both outcomes, so the screen is stopped again when the user
            // comes back from the results.
            activity.cancelRecognize();
        } else if ("intent.action.lbs_route_no_result".equals(action)) {
            toast(R.string.lbs_route_no_result);
            activity.cancelRecognize();
        } else if ("intent.action.nearby_no_result".equals(action)) {
            toast(R.string.lbs_nearby_no_result);
            activity.cancelRecognize();
        } else if ("intent.action.lbs_no_city_infomation".equals(action)) {
            toast(R.string.lbs_no_city);
            activity.cancelRecognize();
        } else if ("intent.action.lbs_nearby_result".equals(action)) {
            // the nearby places open on their own screen
            activity.cancelRecognize();
        }
    }
}
