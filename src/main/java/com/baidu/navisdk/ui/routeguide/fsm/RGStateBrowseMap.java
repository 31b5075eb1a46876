/*
 * Route-guide state for freely browsing the map. The map hook prepares the map status, starts the
 * auto-return timer and turns yaw lock on. The UI hook shows the navi panel with a locate-car
 * control icon and an auto-hide timer, and the engine hook sets browse status and leaves guide
 * status.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.R$drawable;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;

public class RGStateBrowseMap extends RGState {

	protected void onActionMapStatus() {
		//发动画
		RGPanelController.getInstance().prepareMapStatus();
		// The auto-return timer gets 10000, against 5000 for the panel auto-hide timer in
		// onActionUI.
		RGPanelController.getInstance().startAutoReturnTimer(10000);
		MapStatusController.getInstance().setYawLock(true);//yawlock
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showNaviPanel();
		RGPanelController.getInstance().startAutoHideTimer(5000);

		RGPanelController.getInstance().setControlButtonIcon(R$drawable.nsdk_drawable_rg_ic_locate_car_point); //控制按钮
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		
		// No exit here resets this flag; the Car3D and North2D engine hooks set it back to false.
		BNRouteGuider.getInstance().setBrowseStatus(true);
		RGNaviStatusController.getInstance().leaveGuideStatus();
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
