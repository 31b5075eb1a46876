/*
 * Route-guide state for picking a point on the map. The UI hook shows the pick-point panel and
 * hides the guide info, the bars, the zoom buttons and the menu. The layer hook animates the map
 * flat with rotation 1, overlook 0 and zero offsets, without setting the level or center fields.
 * exit leaves pick-point mode, restores the main panel, shows the top bar and menu again and
 * restarts the auto-hide timer.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class RGStatePickPoint extends RGState {
	
	protected void onActionMapStatus() {
		
		
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		
		RGPanelController.getInstance().showPickPointPanel();

		RGPanelController.getInstance().hideGuideInfo();	
		
		RGPanelController.getInstance().enterPickPoint();
		RGPanelController.getInstance().setTopBarVisible(false);
		RGPanelController.getInstance().setControlPanelVisible(false);
		RGPanelController.getInstance().setBottomBarVisible(false);
		
		RGPanelController.getInstance().setZoomButtonsVisible(false);
	
		RGPanelController.getInstance().setMenuVisible(false);
		
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		BNRouteGuider.getInstance().setBrowseStatus(true);
		RGNaviStatusController.getInstance().leaveGuideStatus();
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		
		MapStatus status = MapStatusController.getInstance().getMapStatus();
		if (status != null) {
		
			status._Rotation = 1;
			status._Overlooking = 0;
		
			status._Xoffset = 0;
			
			status._Yoffset = 0;

			// Animates over 300, like the North2D and Car3D map hooks.
			MapStatusController.getInstance().animateToMapStatus(status, 300);
		}
		
	}

	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
	}
	 
	public void exit(){
		// The control panel stays hidden on exit, while the top bar and menu come back.
		RGPanelController.getInstance().setControlPanelVisible(false);
		RGPanelController.getInstance().exitPickPoint();
		RGPanelController.getInstance().restoreMainPanel();
		RGPanelController.getInstance().startAutoHideTimer(5000);
		RGPanelController.getInstance().setTopBarVisible(true);
		
		RGPanelController.getInstance().setMenuVisible(true);
		super.exit();
}

}
