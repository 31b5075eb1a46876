package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Tells the results screen that a result's background image (by its url) has arrived from the
 * phone and is cached in AppState.
 */
class ImageDownloadReceiver extends BroadcastReceiver {
    private final ResultsActivity activity;

    ImageDownloadReceiver(ResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.onImageLoaded(intent.getStringExtra("image_url"));
    }
}
