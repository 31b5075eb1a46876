/*
 * Route-guide state for HUD mode. enter switches the panel to HUD mode before the base enter. The
 * engine hook leaves guide status and then enables HUD in the guider, and exit disables HUD before
 * the base exit.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;

public class RGStateHUD extends RGState {
	
	protected void onActionMapStatus() {
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showHUDPanel();
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		RGNaviStatusController.getInstance().leaveGuideStatus();
		BNRouteGuider.getInstance().setHUDEnabled(true);
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		
	}

	public void enter(){
		RGPanelController.getInstance().enterHUDMode();
		super.enter();
	}
	
	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
		
	}
	
	public void exit(){
		BNRouteGuider.getInstance().setHUDEnabled(false);
		super.exit();
	}

}
