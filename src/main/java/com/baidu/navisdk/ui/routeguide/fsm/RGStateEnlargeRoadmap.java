/*
 * Route-guide state for the enlarged road map. The map hook picks screen offsets from the state
 * recorded in RouteGuideFSM.mPreviousStateForFullView and from the orientation, then applies them
 * with setMapStatus, without animation. enter opens the enlarged road map before the base enter,
 * and exit restores the main panel and closes the road map before the base exit.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import android.content.res.Configuration;

import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class RGStateEnlargeRoadmap extends RGState {

	protected void onActionMapStatus() {
	
		
		
		MapStatus status = MapStatusController.getInstance().getMapStatus();
		if (status != null) {
			// Only "North2D" and "Car3D" change the offsets. Any other previous state, or an
			// orientation that is neither portrait nor landscape, keeps the offsets as read but
			// still writes the status back.
			if("North2D".equals(RouteGuideFSM.mPreviousStateForFullView)){
				if (Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation) {
					/**
					 * 竖 北上2D
					 */
					
					status._Xoffset = 0;
					
					// Uses the same Y formula as RGStateCar3D: a height of 1000 gives -(1000 - 75)
					// * 0.25, truncated to -231.
					status._Yoffset = (long) (-(Math.abs(status._WinRound.bottom - status._WinRound.top) - 75) * 0.25);
					
				} else if (Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation) {
					/**
					 * 横 北上2D
					 */
				
					
					status._Xoffset = (long) (Math.abs(status._WinRound.right - status._WinRound.left) * 0.25);
					// Landscape north-up keeps the quarter-width X offset set just above (a window
					// 1920 wide gives 480) and applies no vertical shift.
					status._Yoffset = 0;
					

				}
			}
		else if("Car3D".equals(RouteGuideFSM.mPreviousStateForFullView)){
				if (Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation) {
					/**
					 * 竖 车随3D
					 */
					
					status._Xoffset = 0;
					status._Yoffset = (long) (-(Math.abs(status._WinRound.bottom - status._WinRound.top) - 75) * 0.25);
					
				} else if (Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation) {
					/**
					 * 横 车随3D
					 */
				
					
					status._Xoffset = (long) (Math.abs(status._WinRound.right - status._WinRound.left) * 0.25);
					// Landscape car-follow applies both offsets: the quarter-width X and the same
					// Y formula as portrait.
					status._Yoffset = (long) (-(Math.abs(status._WinRound.bottom - status._WinRound.top) - 75) * 0.25);
					

				}
				
			}
			
			
			
			MapStatusController.getInstance().setMapStatus(status);
		}

	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showEnlargeRoadmapPanel();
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
		RGPanelController.getInstance().enterEnlargeRoadmap();
		super.enter();
	}

	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
	}
	
	public void exit(){
		RGPanelController.getInstance().restoreMainPanel();
		RGPanelController.getInstance().exitEnlargeRoadmap();
		super.exit();
	}
	
}
