/*
 * Builds a watch card for one train search result: train number, stations, departure and arrival
 * times, run time, one row per seat price, and a discount list. onAttach stores the host as a
 * ResultsActivity. The click listeners made in onCreateContentView all receive this fragment, and
 * showToastAndSend shows a centred toast and asks that activity to open a URL on the phone.
 */
package com.baidu.wearsearchapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.ResultsActivity;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.views.MarqueeTextView;

public class TrainTicketFragment extends CardFragment {
    SearchResultTemplate template;

    public TrainTicketFragment(SearchResultTemplate train) {
        template = train;
    }

    /**
     * Set in onAttach; showToastAndSend relies on it, so it must only be called after attach.
     */
    ResultsActivity activity;

    final void showToastAndSend(String url) {
        Toast info = Toast.makeText(activity, getActivity().getResources().getString(
                R.string.wearsearch_sendto_phone), Toast.LENGTH_SHORT);
        info.setGravity(Gravity.CENTER, 0, 0);
        info.show();
        activity.openUrlOnPhone(url);
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host is not a ResultsActivity.
        this.activity = (ResultsActivity)activity;
        super.onAttach(activity);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.card_train_ticket_layout, null);
        MarqueeTextView trainNum = (MarqueeTextView)view.findViewById(R.id.trainnum_id);
        MarqueeTextView startPlace = (MarqueeTextView)view.findViewById(R.id.start_place_id);
        MarqueeTextView endPlace = (MarqueeTextView)view.findViewById(R.id.end_place_id);
        // The text set below decides what these three views show: time_center_id gets departure,
        // duration_center_id gets arrival, and end_time_id gets the run time.
        TextView startTime = (TextView)view.findViewById(R.id.time_center_id);
        TextView endTime = (TextView)view.findViewById(R.id.duration_center_id);
        TextView duration = (TextView)view.findViewById(R.id.end_time_id);

        trainNum.setText(template.checi);
        startPlace.setText(template.deptStation);
        // Arrival names longer than three characters are left aligned; shorter ones keep the
        // layout's gravity.
        if (template.arriStation.length() > 3) {
            endPlace.setGravity(Gravity.LEFT);
        }
        endPlace.setText(template.arriStation);

        startTime.setText(String.format("%s发车", template.deptTime));
        endTime.setText(String.format("%s到达", template.arriTime));
        duration.setText("运行时间:" + template.interval);

        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.ticket_click_area);
        layout.setOnClickListener(new TicketClickListener(this));

        // 展开详细按钮
        View sign = view.findViewById(R.id.expand_sign_id);
        View toggleView = view.findViewById(R.id.expand_part_id);
        // The listener gets both the sign and the section it toggles.
        sign.setOnClickListener(new ExpandClickListener(this, sign, toggleView));

        // 票价
        LinearLayout ticketPriceLayout = (LinearLayout)view.findViewById(R.id.ticket_prices);
        // One price row per seatInfo entry, in order; the index i lets SeatClickListener map a tap
        // back to its seat. An empty list adds no rows.
        for (int i = 0; i < template.seatInfo.size(); i++) {
            View item = inflater.inflate(R.layout.ticket_price_item, null);
            ((TextView)item.findViewById(R.id.price_tip)).setText(template.seatInfo.get(i).label);
            ((TextView)item.findViewById(R.id.price_tag)).setText("￥" + template.seatInfo.get(i).pr);
            ((RelativeLayout)item.findViewById(R.id.ticket_price_item_layout))
                    .setOnClickListener(new SeatClickListener(this, i));
            ticketPriceLayout.addView(item);
        }
        // 优惠券
        ListView list = (ListView)view.findViewById(R.id.discount_list_id);
        // Disabled so the discount rows do not react to touch; SeatAdapter reads its data through
        // this fragment.
        list.setEnabled(false);

        SeatAdapter adapter = new SeatAdapter(this);
        list.setAdapter(adapter);
        return view;
    }
}
