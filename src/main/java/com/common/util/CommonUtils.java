/*
 * Stateless static helpers: a string emptiness test, broadcasting a bundle, opening a url in
 * another activity, dip-to-pixel conversion, and converting between bitmaps, bytes and drawables.
 */
package com.common.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers shared by the phone and the watch side.
 */
public class CommonUtils {

    /**
     * True for null as well as for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * Broadcasts the action with the bundle under the "bundle" extra, which the receivers read.
     */
    public static void sendAction(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.putExtra("bundle", bundle);
        context.sendBroadcast(intent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed because the context may not be an activity, and starting an activity from a
        // non-activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static int dipToPx(Context context, float dip) {
        // The +0.5 rounds to the nearest pixel before the cast truncates: 10 dip at density 1.5
        // gives 15.5, which becomes 15.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the quality value here.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
        return out.toByteArray();
    }

    public static Drawable bytesToDrawable(byte[] data) {
        if (data == null) {
            return null;
        }
        // Null bytes give a null drawable; bytes that do not decode make decodeByteArray return a
        // null bitmap.
        return new BitmapDrawable(BitmapFactory.decodeByteArray(data, 0, data.length));
    }
}
