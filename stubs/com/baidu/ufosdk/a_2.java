/*
 * Stand-in for the user feedback SDK (not fetched): the unread message count and the intent that
 * opens the feedback screen. Nothing is fetched; the count is whatever unreadCount holds.
 */
package com.baidu.ufosdk;

import android.content.Context;
import android.content.Intent;

public final class a_2 {
    /** Action of the intent returned by {@link #b}; an activity that shows feedback handles it. */
    public static final String ACTION_SHOW_FEEDBACK = "action_show_feedback";

    /** Number of unread feedback replies; set by whoever learns it (tests, a sync). */
    public static volatile int unreadCount = 0;

    private a_2() {
    }

    /** The unread reply count as a decimal string. */
    public static String a() {
        return String.valueOf(unreadCount);
    }

    /** An intent that opens the feedback screen of the calling app. */
    public static Intent b(Context context) {
        Intent intent = new Intent(ACTION_SHOW_FEEDBACK);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
