package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;

/**
 * End-point screen: the phone's "no route" ends the wait with a note; the route screen's finish
 * request closes the screen.
 */
class SuggestEndReceiver extends BroadcastReceiver {

    private final SuggestEndActivity activity;

    SuggestEndReceiver(SuggestEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("intent.action.lbs_route_no_result".equals(intent.getAction())) {
            activity.setHintVisible(false);
            Toast.makeText(activity, R.string.lbs_route_no_result, Toast.LENGTH_SHORT).show();
        } else if ("intent.action.suggest_end_activity_finish".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
