/*
 * Handles two broadcasts for the route screen and updates LbsRouteResultActivity through its
 * routeAdapter and setNoResultVisible. A relayed route is parsed from the intent, stored in the
 * adapter and switched to. A "no route" broadcast only toggles the no-result note.
 */
package com.baidu.wearsearchapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.wearsearchapp.model.RouteResult;
import com.baidu.wearsearchapp.util.Constants;
import com.baidu.wearsearchapp.util.JsonResultParser;

/**
 * Route screen: a route of another type relayed by the watch service
 * (action_route_type_changed_receiver, the JSON under the type's key) is added and shown, and the
 * no-result note goes; the phone's "no route" keeps the note up for another timeout.
 */
class RouteResultReceiver extends BroadcastReceiver {

    private final LbsRouteResultActivity activity;

    RouteResultReceiver(LbsRouteResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("action_route_type_changed_receiver".equals(intent.getAction())) {
            // A missing type extra reads as 0, which matches none of the three route types, so the
            // receiver returns at the else branch without touching the screen.
            int type = intent.getIntExtra("key_lbs_route_type", 0);
            String key;
            if (type == Constants.LBS_ROUTE_TYPE_DRIVING) {
                key = "key_lbs_route_driving_json";
            } else if (type == Constants.LBS_ROUTE_TYPE_WALKING) {
                key = "key_lbs_route_walking_json";
            } else if (type == Constants.LBS_ROUTE_TYPE_TRANSIT) {
                key = "key_lbs_route_transit_json";
            } else {
                return;
            }
            RouteResult result = JsonResultParser.getRouteResultInfo(intent.getStringExtra(key));
            // JSON that is absent, unparsable or has no route lines changes nothing, and the
            // no-result note stays as it was.
            if (result == null || result.route_lines == null || result.route_lines.isEmpty()) {
                return;
            }
            // addRouteResult files a non-transit result as driving or walking by its steps, not by
            // this broadcast's type. switchToType then does nothing if no result is held under the
            // broadcast's type.
            if (type == Constants.LBS_ROUTE_TYPE_TRANSIT) {
                activity.routeAdapter.addTransitResult(result);
            } else {
                activity.routeAdapter.addRouteResult(result);
            }
            activity.routeAdapter.switchToType(type);
            activity.setNoResultVisible(false);
        } else if ("intent.action.lbs_route_no_result".equals(intent.getAction())) {
            activity.setNoResultVisible(false);
            activity.setNoResultVisible(true);
        }
    }
}
