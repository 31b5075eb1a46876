package com.baidu.wearsearchapp.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.LbsRouteResultActivity;
import com.baidu.wearsearchapp.fragment.RouteCardFragment;
import com.baidu.wearsearchapp.model.RouteResult;
import com.baidu.wearsearchapp.util.Constants;
import com.common.util.CommonUtils;

import java.util.Locale;

/**
 * Pages of the route screen for the route type shown (1002 driving, 1003 walking, 1004
 * transit): one row per route line, its first card the overview with the type switch, then one
 * card per step; a transit result adds a last row with the taxi estimate. Results of the other
 * types are kept, so switching back needs no new search.
 */
public class RouteResultAdapter extends FragmentGridPagerAdapter {

    private final LbsRouteResultActivity activity;
    private final SparseArray<RouteResult> results = new SparseArray<RouteResult>();
    private int currentType = 0;

    public RouteResultAdapter(LbsRouteResultActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public int getCurrentType() {
        return currentType;
    }

    /** The result held for the type, or null. */
    public RouteResult getRouteResult(int type) {
        return results.get(type);
    }

    public void addTransitResult(RouteResult result) {
        add(Constants.LBS_ROUTE_TYPE_TRANSIT, result);
    }

    /** A driving or walking result; which one it is the steps tell. */
    public void addRouteResult(RouteResult result) {
        add(result.isDriving() ? Constants.LBS_ROUTE_TYPE_DRIVING : Constants.LBS_ROUTE_TYPE_WALKING, result);
    }

    private void add(int type, RouteResult result) {
        results.put(type, result);
        // The first result added is the one shown.
        if (currentType == 0) {
            currentType = type;
        }
    }

    /** Shows the held result of the type and tells the phone which route page is shown. */
    public void switchToType(int type) {
        if (results.get(type) == null) {
            return;
        }
        currentType = type;
        notifyDataSetChanged();
        reportPageShow(activity, type);
    }

    /** Sends the route page shown (route_transit, route_driving or route_walking) to the phone. */
    public static void reportPageShow(LbsRouteResultActivity activity, int type) {
        String page = type == Constants.LBS_ROUTE_TYPE_DRIVING ? "route_driving"
                : type == Constants.LBS_ROUTE_TYPE_WALKING ? "route_walking" : "route_transit";
        Bundle bundle = new Bundle();
        bundle.putString("key_send_fragment_show_type", page);
        CommonUtils.sendAction(activity, "action_result_fragment_show", bundle);
    }

    private RouteResult current() {
        return results.get(currentType);
    }

    private int lineCount() {
        RouteResult result = current();
        return result != null && result.route_lines != null ? result.route_lines.size() : 0;
    }

    private boolean hasTaxiRow() {
        RouteResult result = current();
        return currentType == Constants.LBS_ROUTE_TYPE_TRANSIT && result != null && result.taxi_info != null
                && !TextUtils.isEmpty(result.taxi_info.descrption);
    }

    @Override
    public int getRowCount() {
        return lineCount() + (hasTaxiRow() ? 1 : 0);
    }

    @Override
    public int getColumnCount(int row) {
        if (row < lineCount()) {
            return 1 + current().route_lines.get(row).all_step.size();
        }
        return 1;
    }

    @Override
    public Fragment getFragment(int row, int column) {
        if (row >= lineCount()) {
            RouteResult.TaxiInfo taxi = current().taxi_info;
            return RouteCardFragment.newInstance(activity.getString(R.string.lbs_route_taxi),
                    taxi.descrption + "\n约" + taxi.totalPrice + "元", 0);
        }
        RouteResult.RouteLine line = current().route_lines.get(row);
        if (column == 0) {
            String text = line.starting + " → " + line.terminal + "\n"
                    + distanceText(line.distance) + "，" + durationText(line.duration);
            return RouteCardFragment.newInstance(line.title, text, currentType);
        }
        RouteResult.Step step = line.all_step.get(column - 1);
        return RouteCardFragment.newInstance(column + "/" + line.all_step.size(),
                step.instructions, 0);
    }

    /** "850米" below a kilometre, else "1.2公里". */
    static String distanceText(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.US, "%.1f公里", metres / 1000.0);
    }

    /** Whole minutes, rounded up: "约25分钟" or "约1小时5分钟". */
    static String durationText(int seconds) {
        int minutes = (seconds + 59) / 60;
        if (minutes < 60) {
            return "约" + minutes + "分钟";
        }
        return "约" + minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
