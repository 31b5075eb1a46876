package com.baidu.wearsearchapp.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.wearable.view.FragmentGridPagerAdapter;

import com.baidu.wearsearchapp.fragment.AppListFragment;
import com.baidu.wearsearchapp.fragment.RecognizeFragment;
import com.baidu.wearsearchapp.fragment.VoiceSampleFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Pages of the recognise screen. Row 0 holds the voice page (0,0) and the voice samples (0,1);
 * each row below is one page of four launcher apps, in the order of their first letters. The
 * voice page shows the three most opened apps.
 */
public class RecognizeGridAdapter extends FragmentGridPagerAdapter {
    private static final int APPS_PER_PAGE = 4;
    private static final int MOST_USED_COUNT = 3;

    private final boolean largeLayout;
    private final List<HashMap<String, Object>> apps;
    private final List<HashMap<String, Object>> mostUsed = new ArrayList<HashMap<String, Object>>();
    private RecognizeFragment recognizeFragment;

    /**
     * apps are maps as RecognizeActivity.getLauncherApps makes them ("title", "icon", "className",
     * "packageName", "openCount", "firstWord").
     */
    public RecognizeGridAdapter(FragmentManager fm, boolean largeLayout,
            List<HashMap<String, Object>> apps) {
        super(fm);
        this.largeLayout = largeLayout;
        this.apps = new ArrayList<HashMap<String, Object>>(apps);
        Collections.sort(this.apps, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                int byLetter = ((String) a.get("firstWord")).compareTo((String) b.get("firstWord"));
                return byLetter != 0 ? byLetter
                        : ((String) a.get("title")).compareTo((String) b.get("title"));
            }
        });

        List<HashMap<String, Object>> used = new ArrayList<HashMap<String, Object>>();
        for (HashMap<String, Object> app : this.apps) {
            if ((Integer) app.get("openCount") > 0) {
                used.add(app);
            }
        }
        Collections.sort(used, new Comparator<HashMap<String, Object>>() {
            @Override
            public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                return (Integer) b.get("openCount") - (Integer) a.get("openCount");
            }
        });
        mostUsed.addAll(used.subList(0, Math.min(MOST_USED_COUNT, used.size())));
    }

    private int getAppPageCount() {
        return (apps.size() + APPS_PER_PAGE - 1) / APPS_PER_PAGE;
    }

    @Override
    public int getRowCount() {
        return 1 + getAppPageCount();
    }

    @Override
    public int getColumnCount(int row) {
        return row == 0 ? 2 : 1;
    }

    @Override
    public Fragment getFragment(int row, int column) {
        if (row == 0) {
            if (column == 0) {
                // mode 1 shows the way down to the app pages, when there are any
                recognizeFragment = new RecognizeFragment(largeLayout, mostUsed,
                        getAppPageCount() > 0 ? 1 : 0);
                return recognizeFragment;
            }
            return new VoiceSampleFragment(!largeLayout);
        }
        int page = row - 1;
        int from = page * APPS_PER_PAGE;
        List<HashMap<String, Object>> pageApps = new ArrayList<HashMap<String, Object>>(
                apps.subList(from, Math.min(from + APPS_PER_PAGE, apps.size())));
        // The letter the page before ended on, so the page's letters do not repeat it.
        String previousLetter = page == 0 ? "" : (String) apps.get(from - 1).get("firstWord");
        return new AppListFragment(largeLayout, pageApps, page, getAppPageCount(), previousLetter);
    }

    /** The voice page's fragment, or null before it was first shown. */
    public RecognizeFragment getRecognizeFragment() {
        return recognizeFragment;
    }
}
