/*
 * Route-guide state showing the route detail panel. The engine hook leaves guide status and sets
 * browse status, and exit clears browse status before the base exit; excute logs before calling
 * the base.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;

public class RGStateRouteDetail extends RGState {

	protected void onActionMapStatus() {
	
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showRouteDetailPanel();
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		RGNaviStatusController.getInstance().leaveGuideStatus();
		// Set after leaving guide status; RGStateRoutePlan does the same two calls in the same
		// order.
		BNRouteGuider.getInstance().setBrowseStatus(true);
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
	}

	@Override
	public void excute() {
		LogUtil.e("RouteGuide", "excute by reflection");
		super.excute();
	}
	public void exit(){
		BNRouteGuider.getInstance().setBrowseStatus(false);
		super.exit();
	}

}
