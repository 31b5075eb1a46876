/*
 * Shows the start-point suggestions parsed from a JSON intent extra as a list, and on a tap opens
 * SuggestEndActivity with the whole parsed result and the tapped position. A receiver is
 * registered in onCreate for screen-off and a finish action, and it is unregistered in onDestroy.
 * Each onResume broadcasts that the suggest_start page is showing.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.adapter.StartNodeAdapter;
import com.baidu.wearsearchapp.model.SuggestAddrResult;
import com.baidu.wearsearchapp.util.JsonResultParser;
import com.common.util.CommonUtils;

public class SuggestStartActivity extends Activity implements
        AdapterView.OnItemClickListener {

    /**
     * 包含了起点建议列表
     */
    private SuggestAddrResult suggestAddr;
    
    /**
     * Created together with the activity so that onCreate can register it and onDestroy can
     * unregister the same instance.
     */
    private FinishReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_start);

        // 注册广播，退出当前界面
        IntentFilter intentFilter = new IntentFilter(
                Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("intent.action.suggest_end_activity_finish");
        // Registration happens before the early finish below, so the unconditional unregister in
        // onDestroy always has a registered receiver; Android throws IllegalArgumentException when
        // unregistering one that was never registered.
        registerReceiver(finishReceiver, intentFilter);

        // 读取Intent里包含的对象
        Intent intent = getIntent();
        String jsonStr = intent
                .getStringExtra("key_lbs_route_suggest_json");
        suggestAddr = JsonResultParser.getSuggestAddFromJson(jsonStr);

        // When the parser returns null, the activity closes without building the list.
        if (suggestAddr == null) {
            finish();
            return;
        }

        TextView tipView = (TextView) this.findViewById(R.id.tip_text);
        tipView.setText("您要找的起点是");

        ListView stopList = (ListView) this.findViewById(R.id.list_nodes);
        StartNodeAdapter adapter = new StartNodeAdapter(this,
                suggestAddr.startNodes);
        stopList.setAdapter(adapter);
        stopList.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * 点击某个起点时的处理
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int pos,
            long id) {
        // 获取当前点击的item索引，并获取对应的参数
        int index = pos;

        Intent i = new Intent(SuggestStartActivity.this,
                SuggestEndActivity.class);
        // The list position works as an index into suggestAddr.startNodes, because the adapter was
        // built from that same list.
        i.putExtra("key_lbs_route_suggest_data", suggestAddr);
        i.putExtra("key_lbs_route_start_addr", index);
        startActivity(i);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including a return from SuggestEndActivity, so receivers of this
        // action learn that the suggest_start page is in front again.
        Bundle args = new Bundle();
        args.putString("key_send_fragment_show_type",
                "suggest_start");
        // 发送广播，通知当前显示的页面类型
        CommonUtils
                .sendAction(this,
                        "action_result_fragment_show",
                        args);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
