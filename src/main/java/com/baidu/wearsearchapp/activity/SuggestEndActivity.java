/*
 * Lists suggested route end points and sends the chosen one to the phone as a transit route
 * search. When the Intent gives no start index, the suggestions are parsed from JSON and the
 * search is sent without a start node; otherwise serialized suggestion data is used and the chosen
 * start node goes along. After a tap, a hint appears and SuggestTimeoutHandler receives a message
 * 10 s later. A broadcast receiver, registered in onCreate and removed in onDestroy, listens for
 * no-result and finish actions.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.adapter.StartNodeAdapter;
import com.baidu.wearsearchapp.model.SuggestAddrResult;
import com.baidu.wearsearchapp.util.Constants;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.common.util.CommonUtils;

public class SuggestEndActivity extends Activity implements OnItemClickListener {
    /**
     * This is the message code, not a delay; the 10 s delay is set in setHintVisible.
     */
    private final int MSG_HINT_TIMEOUT = 3000;
    private TextView hintView;
    private int startIndex;
    private SuggestAddrResult suggestResult;
    private SuggestEndReceiver resultReceiver = new SuggestEndReceiver(this);
    private Handler hintHandler = new SuggestTimeoutHandler(this);

    public void setHintVisible(boolean visibile) {
        // Hiding also drops the pending timeout message, so a later show starts a fresh 10 s
        // count.
        if (visibile) {
            hintView.setVisibility(View.VISIBLE);
            hintHandler.sendEmptyMessageDelayed(MSG_HINT_TIMEOUT, 10 * 1000);
        } else {
            hintView.setVisibility(View.GONE);
            hintHandler.removeMessages(MSG_HINT_TIMEOUT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suggest_list_layout);
        IntentFilter intentFilter = new IntentFilter("intent.action.lbs_route_no_result");
        intentFilter.addAction("intent.action.suggest_end_activity_finish");
        registerReceiver(resultReceiver, intentFilter);
        startIndex = getIntent().getIntExtra("key_lbs_route_start_addr", -1);
        // -1 is the Intent default, meaning no start node was passed; a failed parse finishes the
        // activity before any view is bound.
        if (startIndex == -1) {
            // 未指定起点，从json解析建议地址
            String suggestJson = getIntent().getStringExtra("key_lbs_route_suggest_json");
            suggestResult = JsonResultParser.getSuggestAddFromJson(suggestJson);
            if (suggestResult == null) {
                finish();
                return;
            }
        } else {
            suggestResult = (SuggestAddrResult) getIntent().getSerializableExtra("key_lbs_route_suggest_data");
        }
        TextView titleView = (TextView) findViewById(R.id.title);
        titleView.setText("您要找的终点是");

        hintView = (TextView) findViewById(R.id.hint_view);

        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(new StartNodeAdapter(this, suggestResult.endNodes));
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent("intent.action.search_on_phone");
        Bundle bundle = new Bundle();
        bundle.putString("command", "command_lbs_start_route_search");
        bundle.putInt("key_lbs_route_type", Constants.LBS_ROUTE_TYPE_TRANSIT);
        bundle.putInt("key_lbs_route_request_by", Constants.LBS_ROUTE_REQUEST_BY_LATLNG);
        // With a start index, that start node's name and coordinates go along and the route is
        // flagged node to node; without one the flag is false and only the end node is sent.
        if (startIndex != -1) {
            bundle.putString("key_lbs_route_start_addr", suggestResult.startNodes.get(startIndex).name);
            bundle.putDouble("key_lbs_route_start_lat", suggestResult.startNodes.get(startIndex).latitude);
            bundle.putDouble("key_lbs_route_start_lng", suggestResult.startNodes.get(startIndex).longitude);
            bundle.putBoolean("key_lbs_route_is_node_to_node", true);
        } else {
            bundle.putBoolean("key_lbs_route_is_node_to_node", false);
        }
        bundle.putString("key_lbs_route_end_addr", suggestResult.endNodes.get(position).name);
        bundle.putDouble("key_lbs_route_end_lat", suggestResult.endNodes.get(position).latitude);
        bundle.putDouble("key_lbs_route_end_lng", suggestResult.endNodes.get(position).longitude);
        intent.putExtra("bundle", bundle);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);

        // The hint shows after every tap, restarting its timeout.
        setHintVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells listeners that the end-point suggestion list is showing, each time it comes back
        // to the front.
        Bundle bundle = new Bundle();
        bundle.putString("key_send_fragment_show_type", "suggest_end");
        CommonUtils.sendAction(this, "action_result_fragment_show", bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
