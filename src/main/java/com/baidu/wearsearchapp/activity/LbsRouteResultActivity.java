/*
 * Shows driving, walking or transit routes in a GridViewPager backed by a RouteResultAdapter that
 * caches one result per type. onCreate parses the route JSON for the requested type, finishing if
 * it does not parse, and registers a receiver for route-type changes and no-result notices.
 * switchRouteType either serves a cached type from the adapter, or broadcasts a search request and
 * shows the no-result view with a timeout message pending on the handler. The receiver, the
 * timeout handler and the resume task are each built with this activity.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.adapter.RouteResultAdapter;
import com.baidu.wearsearchapp.model.RouteResult;
import com.baidu.wearsearchapp.util.Constants;
import com.baidu.wearsearchapp.util.JsonResultParser;

public class LbsRouteResultActivity extends Activity {

    private GridViewPager routePager;

    private TextView noResultView;

    RouteResultAdapter routeAdapter;

    private RouteResultReceiver routeReceiver;

    private boolean receiverRegistered = false;

    private Handler timeoutHandler;

    private final int noResultTimeout = 2000;

    String startAddress = "";

    String endAddress = "";

    boolean nodeToNode = false;

    public int getCurrentRouteType() {
        return routeAdapter.getCurrentType();
    }

    /**
     * Receiver and handler are made in the constructor, so both exist before onCreate registers
     * the receiver and before any resume posts to the handler.
     */
    public LbsRouteResultActivity() {
        routeReceiver = new RouteResultReceiver(this);
        timeoutHandler = new RouteTimeoutHandler(this);
    }

    // Route types: 1002 driving, 1003 walking, 1004 transit.
    public void switchRouteType(int newType) {
        // Asking for the current type is a no-op: no request is sent and the adapter is untouched.
        if (routeAdapter.getCurrentType() == newType) {
            return;
        }
        Intent i = new Intent("intent.action.search_on_phone");
        Bundle bundle = new Bundle();
        bundle.putString("command",
                "command_lbs_start_route_search");
        // The request is built from the current type's result whatever newType is, so the current
        // type must have a result with at least one route line. Only that line's end point is
        // sent, plus its start point when nodeToNode is set.
        RouteResult singleRouteResult = routeAdapter
                .getRouteResult(routeAdapter.getCurrentType());
        bundle.putInt("key_lbs_route_request_by",
                Constants.LBS_ROUTE_REQUEST_BY_LATLNG);
        bundle.putBoolean("key_lbs_route_is_node_to_node",
                nodeToNode);
        if (nodeToNode) {
            bundle.putString("key_lbs_route_start_addr",
                    singleRouteResult.route_lines.get(0).starting);
            bundle.putDouble("key_lbs_route_start_lat",
                    singleRouteResult.route_lines.get(0).start_lat);
            bundle.putDouble("key_lbs_route_start_lng",
                    singleRouteResult.route_lines.get(0).start_lng);
        }

        bundle.putString("key_lbs_route_end_addr",
                singleRouteResult.route_lines.get(0).terminal);
        bundle.putDouble("key_lbs_route_end_lat",
                singleRouteResult.route_lines.get(0).end_lat);
        bundle.putDouble("key_lbs_route_end_lng",
                singleRouteResult.route_lines.get(0).end_lng);

        // A type already cached in the adapter is switched to locally and the bundle is dropped.
        // Otherwise the bundle is sent with the new type and the no-result view is shown. Example:
        // from driving, asking for walking with nothing cached broadcasts type 1003 with the
        // driving route's end point. Any other value leaves everything unchanged.
        switch (newType) {
            case Constants.LBS_ROUTE_TYPE_TRANSIT: {
                RouteResult r = routeAdapter.getRouteResult(Constants.LBS_ROUTE_TYPE_TRANSIT);
                if (r != null) {
                    routeAdapter.switchToType(Constants.LBS_ROUTE_TYPE_TRANSIT);
                } else {
                    bundle.putInt("key_lbs_route_type",
                            Constants.LBS_ROUTE_TYPE_TRANSIT);
                    i.putExtra("bundle", bundle);
                    sendBroadcast(i);
                    this.setNoResultVisible(true);
                }
                break;
            }
            case Constants.LBS_ROUTE_TYPE_DRIVING: {
                RouteResult r = routeAdapter.getRouteResult(Constants.LBS_ROUTE_TYPE_DRIVING);
                if (r != null) {
                    routeAdapter.switchToType(Constants.LBS_ROUTE_TYPE_DRIVING);
                } else {
                    bundle.putInt("key_lbs_route_type",
                            Constants.LBS_ROUTE_TYPE_DRIVING);
                    i.putExtra("bundle", bundle);
                    sendBroadcast(i);
                    this.setNoResultVisible(true);
                }
                break;
            }
            case Constants.LBS_ROUTE_TYPE_WALKING: {
                RouteResult r = routeAdapter.getRouteResult(Constants.LBS_ROUTE_TYPE_WALKING);
                if (r != null) {
                    routeAdapter.switchToType(Constants.LBS_ROUTE_TYPE_WALKING);
                } else {
                    bundle.putInt("key_lbs_route_type",
                            Constants.LBS_ROUTE_TYPE_WALKING);
                    i.putExtra("bundle", bundle);
                    sendBroadcast(i);
                    this.setNoResultVisible(true);
                }
                break;
            }
            default:
                break;
        }
    }

    public void setNoResultVisible(boolean visible) {
        if (visible) {
            this.noResultView.setVisibility(View.VISIBLE);
            // The message's what is noResultTimeout, 2000, and its delay is five times that, 10000
            // ms. Each show queues another message, and hiding removes every pending one with that
            // what.
            timeoutHandler.sendEmptyMessageDelayed(noResultTimeout,
                    noResultTimeout * 5);
        } else {
            this.noResultView.setVisibility(View.GONE);
            timeoutHandler.removeMessages(noResultTimeout);
        }
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public boolean isNodeToNode() {
        return nodeToNode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_lbs_route_result_layout);

        Intent intent = getIntent();
        // A missing type extra falls back to transit, whose JSON is then read from
        // key_lbs_route_transit_json.
        int routeType = intent.getIntExtra("key_lbs_route_type",
                Constants.LBS_ROUTE_TYPE_TRANSIT);
        nodeToNode = intent.getBooleanExtra(
                "key_lbs_route_is_node_to_node", false);
        // startAddress stays empty unless the route is node to node; endAddress is null when its
        // extra is absent.
        if (nodeToNode) {
            startAddress = intent
                    .getStringExtra("key_lbs_route_start_addr");
        }
        endAddress = intent
                .getStringExtra("key_lbs_route_end_addr");

        noResultView = (TextView) findViewById(R.id.lbs_route_no_result);

        routePager = (GridViewPager) findViewById(R.id.lbs_route_result_pager);
        routeAdapter = new RouteResultAdapter(this, getFragmentManager());
        RouteResult result = null;
        // Only the requested type is parsed here. Transit goes through addTransitResult and the
        // other two through addRouteResult; an unknown type leaves the adapter empty but still
        // attached.
        switch (routeType) {
            case Constants.LBS_ROUTE_TYPE_DRIVING:
                result = JsonResultParser.getRouteResultInfo(getIntent()
                        .getStringExtra(
                                "key_lbs_route_driving_json"));
                if (result == null) {
                    finish();
                    return;
                } else {
                    routeAdapter.addRouteResult(result);
                }
                break;
            case Constants.LBS_ROUTE_TYPE_WALKING:
                result = JsonResultParser.getRouteResultInfo(getIntent()
                        .getStringExtra(
                                "key_lbs_route_walking_json"));
                if (result == null) {
                    finish();
                    return;
                } else {
                    routeAdapter.addRouteResult(result);
                }
                break;
            case Constants.LBS_ROUTE_TYPE_TRANSIT:
                result = JsonResultParser.getRouteResultInfo(getIntent()
                        .getStringExtra(
                                "key_lbs_route_transit_json"));
                if (result == null) {
                    finish();
                    return;
                } else {
                    routeAdapter.addTransitResult(result);
                }
                break;
            default:
                break;
        }
        // The adapter is attached only after the first result is added, and before the receiver is
        // registered.
        routePager.setAdapter(routeAdapter);

        IntentFilter filter = new IntentFilter(
                "action_route_type_changed_receiver");
        filter.addAction("intent.action.lbs_route_no_result");
        registerReceiver(routeReceiver, filter);
        receiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        // onCreate returns before registering when the route extra does not parse.
        if (receiverRegistered) {
            unregisterReceiver(routeReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Together with onStop, this finishes the screen once it leaves the foreground: at pause
        // from API 22, at stop below it.
        if (Build.VERSION.SDK_INT >= 22) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume, not just the first, posts a DelayedResumeTask to the timeout handler half a
        // second later.
        timeoutHandler.postDelayed(new DelayedResumeTask(this), 500);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (Build.VERSION.SDK_INT < 22) {
            finish();
        }
    }
}
