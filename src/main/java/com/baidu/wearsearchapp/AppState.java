package com.baidu.wearsearchapp;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The watch side's shared state: one recognise state (read and written as state, status and
 * recognize state alike), the open screens, and the result background images by their url.
 */
public class AppState {

    private static final AppState instance = new AppState();

    private int state;

    private SearchCallback searchCallback;

    private final List<Activity> activities = new ArrayList<Activity>();

    private final Map<String, Drawable> images = new HashMap<String, Drawable>();

    public static AppState getInstance() {
        return instance;
    }

    public synchronized int getState() {
        return state;
    }

    public void setState(int state) {
        SearchCallback callback;
        synchronized (this) {
            this.state = state;
            callback = searchCallback;
        }
        if (callback != null) {
            callback.onRecognizeStateChanged(state);
        }
    }

    public int getStatus() {
        return getState();
    }

    public void setStatus(int status) {
        setState(status);
    }

    public int getRecognizeState() {
        return getState();
    }

    public void setRecognizeState(int state) {
        setState(state);
    }

    public synchronized void setSearchCallback(SearchCallback callback) {
        searchCallback = callback;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Forgets the cached images of the last search.
     */
    public synchronized void reset() {
        images.clear();
    }

    public synchronized void cacheImage(String url, Drawable drawable) {
        images.put(url, drawable);
    }

    public synchronized Drawable getImageDrawable(String url) {
        return images.get(url);
    }
}
