/*
 * Route-guide state showing the route plan panel. The engine hook leaves guide status and then
 * sets browse status, and the map and layer hooks do nothing.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;

public class RGStateRoutePlan extends RGState {

	protected void onActionMapStatus() {
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showRoutePlanPanel();
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		RGNaviStatusController.getInstance().leaveGuideStatus();
		// There is no exit here, so this flag stays true until another state clears it.
		BNRouteGuider.getInstance().setBrowseStatus(true);
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		
	}

	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
	}

}
