/*
 * Shows one bus line card with a title, start and end stop names, first and last times, price and
 * a stop list, and can switch between two directions. The constructor picks the forward direction
 * and an optional backward direction from the search template. When both exist, it records which
 * stop indexes appear in only one of them. onCreateContentView builds the views and the adapter,
 * shows direction 0, and wires listeners for the direction switch and the arrow layout.
 * showDirection then rewrites every view and the adapter's stops from the chosen direction.
 */
package com.baidu.wearsearchapp.fragment;

import android.os.Bundle;
import android.support.wearable.view.CardFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.model.SearchResultTemplate;
import com.baidu.wearsearchapp.views.MarqueeTextView;

import java.util.ArrayList;
import java.util.List;

public class BusLineFragment extends CardFragment {
	private SearchResultTemplate template;
	private List<SearchResultTemplate.BusStopInfo> forwardStops = new ArrayList<SearchResultTemplate.BusStopInfo>();
	private List<SearchResultTemplate.BusStopInfo> backwardStops = new ArrayList<SearchResultTemplate.BusStopInfo>();
	/**
	 * Holds the indexes into forwardStops of stops absent from backwardStops; the next list holds
	 * the reverse. Both are filled only when hasBackward is true.
	 */
	List<Integer> uniqueForwardIndexes = new ArrayList<Integer>();
	List<Integer> uniqueBackwardIndexes = new ArrayList<Integer>();

	private LineDetail forwardInfo;
	private LineDetail backwardInfo;
	boolean hasBackward;
	int direction = 0;// 表示当前方向，0表示去程，1表示回程

	private TextView titleView;
	private MarqueeTextView startNameView;
	private MarqueeTextView endNameView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView priceView;
	private StopListAdapter stopAdapter;
	
	public BusLineFragment(SearchResultTemplate template) {
		super();
		this.template = template;

		if (template.busLines.size() == 1) {
			if (template.busLines.get(0).detail.size() == 1) {
				forwardStops.addAll(template.busLines.get(0).detail.get(0).stopInfo);
				forwardInfo = new LineDetail(this,
						template.busLines.get(0).lineName,
						template.busLines.get(0).detail.get(0).startName,
						template.busLines.get(0).detail.get(0).endName,
						template.busLines.get(0).detail.get(0).startTime,
						template.busLines.get(0).detail.get(0).endTime,
						template.busLines.get(0).detail.get(0).price);
				hasBackward = false;
			} else {
				forwardStops.addAll(template.busLines.get(0).detail.get(0).stopInfo);
				backwardStops.addAll(template.busLines.get(0).detail.get(1).stopInfo);
				forwardInfo = new LineDetail(this,
						template.busLines.get(0).lineName,
						template.busLines.get(0).detail.get(0).startName,
						template.busLines.get(0).detail.get(0).endName,
						template.busLines.get(0).detail.get(0).startTime,
						template.busLines.get(0).detail.get(0).endTime,
						template.busLines.get(0).detail.get(0).price);
				backwardInfo = new LineDetail(this,
						template.busLines.get(0).lineName,
						template.busLines.get(0).detail.get(1).startName,
						template.busLines.get(0).detail.get(1).endName,
						template.busLines.get(0).detail.get(1).startTime,
						template.busLines.get(0).detail.get(1).endTime,
						template.busLines.get(0).detail.get(1).price);
				hasBackward = true;
				computeDiffIndexes();
			}
		} else {
			forwardStops.addAll(template.busLines.get(0).detail.get(0).stopInfo);
			backwardStops.addAll(template.busLines.get(1).detail.get(0).stopInfo);
			forwardInfo = new LineDetail(this,
					template.busLines.get(0).lineName,
					template.busLines.get(0).detail.get(0).startName,
					template.busLines.get(0).detail.get(0).endName,
					template.busLines.get(0).detail.get(0).startTime,
					template.busLines.get(0).detail.get(0).endTime,
					template.busLines.get(0).detail.get(0).price);
			backwardInfo = new LineDetail(this,
					template.busLines.get(1).lineName,
					template.busLines.get(1).detail.get(0).startName,
					template.busLines.get(1).detail.get(0).endName,
					template.busLines.get(1).detail.get(0).startTime,
					template.busLines.get(1).detail.get(0).endTime,
					template.busLines.get(1).detail.get(0).price);
			hasBackward = true;
			computeDiffIndexes();
		}
	}

	// 计算两个列表中各自不同的词条的索引
	private void computeDiffIndexes() {
		// Membership uses List.contains, and so relies on the stop type's equals. With forward A,
		// B, C and backward C, B, D, forward records index 0 and backward records index 2.
		for (int i = 0; i < forwardStops.size(); i++) {
			if (!backwardStops.contains(forwardStops.get(i)))
				uniqueForwardIndexes.add(i);
		}

		for (int i = 0; i < backwardStops.size(); i++) {
			if (!forwardStops.contains(backwardStops.get(i)))
				uniqueBackwardIndexes.add(i);
		}
	}

	
	//显示某个方向的详情：0为去程，1为回程
	final void showDirection(int direction) {
		// Requires onCreateContentView to have run, since this method writes to the views and to
		// stopAdapter. A request for direction 1 with no backward data leaves the current display
		// unchanged, and any value other than 0 takes the backward branch.
		if (direction == 1 && !hasBackward)
			return;
		if (direction == 0) {
			titleView.setText(forwardInfo.lineName);
			startNameView.setText(forwardInfo.startName);
			endNameView.setText(forwardInfo.endName);
			startTimeView.setText(forwardInfo.startTime);
			endTimeView.setText(forwardInfo.endTime);
			priceView.setText(forwardInfo.price);
			stopAdapter.setStops(forwardStops);
		} else {
			titleView.setText(backwardInfo.lineName);
			startNameView.setText(backwardInfo.startName);
			endNameView.setText(backwardInfo.endName);
			startTimeView.setText(backwardInfo.startTime);
			endTimeView.setText(backwardInfo.endTime);
			priceView.setText(backwardInfo.price);
			stopAdapter.setStops(backwardStops);
		}
	}

	@Override
	protected View onCreateContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.layout_bus_basic, null);
		final ImageView arrowView = (ImageView) rootView.findViewById(R.id.arrow_icon);
		this.titleView = (TextView) rootView.findViewById(R.id.bus_title);
		startNameView = (MarqueeTextView) rootView.findViewById(R.id.bus_start_name);
		endNameView = (MarqueeTextView) rootView.findViewById(R.id.bus_end_name);
		startTimeView = (TextView) rootView.findViewById(R.id.bus_start_time);
		endTimeView = (TextView) rootView.findViewById(R.id.bus_end_time);
		priceView = (TextView) rootView.findViewById(R.id.bus_price);
		View switchLayout = rootView.findViewById(R.id.bus_stop_layout_special);
		LinearLayout arrowLayout = (LinearLayout)rootView.findViewById(R.id.arrow_layout);
		final ListView stopList = (ListView) rootView.findViewById(R.id.bus_stops);

		// The adapter must exist before showDirection(0), which hands it the forward stops.
		stopAdapter = new StopListAdapter(this,getActivity(), forwardStops);
		showDirection(0);
		stopList.setAdapter(stopAdapter);
		stopList.setEnabled(false);

		// The switch area gets a listener only when a backward direction exists. Otherwise the
		// arrow is hidden but still keeps its space, because it is INVISIBLE rather than GONE.
		if (this.hasBackward) {
			switchLayout.setOnClickListener(new DirectionSwitchListener(this));
		}else{
			arrowView.setVisibility(View.INVISIBLE);
		}
		
		// This listener is attached whatever hasBackward is, and it is given both the stop list
		// and the arrow layout.
		arrowLayout.setOnClickListener(new StopListToggleListener(this,stopList,arrowLayout));
		
		return rootView;
	}
	
}
