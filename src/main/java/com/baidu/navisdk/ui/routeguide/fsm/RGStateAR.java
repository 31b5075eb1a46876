/*
 * Route-guide state for AR mode. enter puts the panel into AR mode before the base enter, and exit
 * leaves AR mode before the base exit. The hooks show the AR panel, record the start time and
 * leave guide status, while the map and layer hooks do nothing.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.MTJStatisticsUtil;

import java.util.Date;

public class RGStateAR extends RGState {
	
	
	protected void onActionMapStatus() {
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		// The start time comes from Date.getTime(), in epoch milliseconds, and is written to a
		// static field.
		RGPanelController.getInstance().showARPanel();
		//记录进入AR模式的时间戳
		MTJStatisticsUtil.mARStartTime = (new Date()).getTime();
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		RGNaviStatusController.getInstance().leaveGuideStatus();
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {

	}
	
	public void enter(){
		//UI
		RGPanelController.getInstance().enterARMode();
		super.enter();
		
	}
	
	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
		
	}

	public void exit(){
		
		//UI
		RGPanelController.getInstance().exitARMode();
		super.exit();
	}

}
