/*
 * Route-guide state that shows the whole route. The map hook turns yaw lock off, sets browse
 * status and zooms the guider to full view, passing 3 in portrait and 1 otherwise. The UI hook
 * shows the navi panel in full-view mode and the layer hook sets the full-view layer state. exit
 * clears both browse status and full-view mode before the base exit.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import android.content.res.Configuration;

import com.baidu.navisdk.R$drawable;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;

public class RGStateFullview extends RGState {

	protected void onActionMapStatus() {
		
		/**
		 * yawlock
		 */
		MapStatusController.getInstance().setYawLock(false);
		
		int bound;
		if(Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation){
			bound = 3;
		}
		else if(Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation){
			bound = 1;
		}
		
		// Set true here and back to false in exit, so the flag lasts as long as this state does.
		BNRouteGuider.getInstance().setBrowseStatus(true);
		  // Passes the bound above: orientation 1 passes 3, any other value (2 or unset) passes 1.
		  if (Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation) {
			  BNRouteGuider.getInstance().ZoomToFullView(3);
		  }
		else {
			BNRouteGuider.getInstance().ZoomToFullView(1);
		}

	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showNaviPanel();
		RGPanelController.getInstance().startAutoHideTimer(5000);
		RGPanelController.getInstance().setControlButtonIcon(R$drawable.nsdk_drawable_rg_ic_north2d);
		RGPanelController.getInstance().setFullviewMode(true);
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		RGNaviStatusController.getInstance().enterGuideStatus();
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		// RGStateCar3D and RGStateNorth2D set this back to false in their layer hooks.
		BNRouteGuider.getInstance().SetFullViewState(true);
	}

	@Override
	public void excute() {
		// Logs before the base excute, the reverse of most other states.
		LogUtil.e("RouteGuide", "excute by reflection");
		super.excute();
	}
	
	@Override
	public void exit() {
		BNRouteGuider.getInstance().setBrowseStatus(false);
			RGPanelController.getInstance().setFullviewMode(false);
		
		super.exit();
		
	}

}
