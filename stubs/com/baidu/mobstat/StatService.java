/*
 * Stand-in for the usage statistics SDK (not fetched): records events in memory so a test can
 * observe them; nothing is sent anywhere.
 */
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class StatService {
    /** One recorded event. */
    public static final class Event {
        public final String id;
        public final String label;

        Event(String id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    private static final List<Event> EVENTS = new ArrayList<Event>();

    private StatService() {
    }

    public static void onEvent(Context context, String eventId, String label) {
        synchronized (EVENTS) {
            EVENTS.add(new Event(eventId, label));
        }
    }

    /** The events recorded so far, oldest first. */
    public static List<Event> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<Event>(EVENTS);
        }
    }

    public static void clearEvents() {
        synchronized (EVENTS) {
            EVENTS.clear();
        }
    }
}
