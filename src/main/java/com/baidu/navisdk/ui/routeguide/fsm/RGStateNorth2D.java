/*
 * Route-guide state with a north-up 2D map. The map hook animates to the car point at the user
 * zoom level, with rotation 1, no overlook and no offsets. The engine hook turns browse off, sets
 * rotate mode 1 and enters guide status. enter and exit clamp RGCacheStatus.sMapScaleLevelByUser
 * exactly as RGStateCar3D does, so a zoom level survives switching between the two states.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import android.content.res.Configuration;
import android.os.Bundle;

import com.baidu.navisdk.R$drawable;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;

public class RGStateNorth2D extends RGState {
	
	protected void onActionMapStatus() {
	
		//发动画
		RGPanelController.getInstance().prepareMapStatus();
		MapStatusController.getInstance().setYawLock(true);//yawlock
		
		// This field is shared with RGStateCar3D, and enter adjusts it only after super.enter
		// returns.
		int zoomLevel = RGCacheStatus.sMapScaleLevelByUser;
		if(Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation){
		}
		else if(Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation){
		}

		GeoPoint centerPoint = RGNaviStatusController.getInstance().getCarPoint();

		MapStatus status = MapStatusController.getInstance().getMapStatus();
		if (status != null) {
			// Rotation 1 and overlook 0 are the same values RGStatePickPoint sets; Car3D instead
			// uses the car angle and -45.
			status._Rotation = 1;
			status._Overlooking = 0;

			status._Xoffset = 0;
			status._Yoffset = 0;
			status._Level = zoomLevel;
			// The car point goes through JNITools.LL2MC, and the MCx and MCy entries of the
			// returned Bundle become the center.
			Bundle b = JNITools.LL2MC((double) centerPoint
					.getLongitudeE6() / 100000, (double) centerPoint
					.getLatitudeE6() / 100000);
			status._CenterPtX = b.getInt("MCx");
			status._CenterPtY = b.getInt("MCy");
			MapStatusController.getInstance().animateToMapStatus(status, 300);
		}
		
		
	}

	/**
	 * 底部任务条按钮状态
	 */
	protected void onActionUI() {
		RGPanelController.getInstance().showNaviPanel();
		RGPanelController.getInstance().startAutoHideTimer(5000);
		RGPanelController.getInstance().setControlButtonIcon(R$drawable.nsdk_drawable_rg_ic_north2d); //控制按钮
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		
		BNRouteGuider.getInstance().setBrowseStatus(false);
		// Rotate mode 1 here; RGStateCar3D passes 0.
		BNRouteGuider.getInstance().setRotateMode(1);
		RGNaviStatusController.getInstance().enterGuideStatus();
		
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		BNRouteGuider.getInstance().SetFullViewState(false);
		
		
	}

	public void enter(){
		super.enter();
		
		  // Levels from 15 to 19 are kept, a level below 15 is raised to 15 and one above 19 is
		  // lowered to 18. So 10 gives 15 and 25 gives 18.
		  if(RGCacheStatus.sMapScaleLevelByUser < 15){
			  RGCacheStatus.sMapScaleLevelByUser = 15;
		  }
		  else if(RGCacheStatus.sMapScaleLevelByUser > 19){
			  RGCacheStatus.sMapScaleLevelByUser = 18;
		  }
	}
	
	@Override
	public void excute() {
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
		
	}
	
	public void exit(){
		/**
		 * yawlock
		 */
		int myZoomLevel = MapStatusController.getInstance().getCurrentLevel();
		 
		 // Saves the map's live level with the same clamp, so zooming to 14 in this state is
		 // stored as 15 and zooming to 20 as 18.
		 if(myZoomLevel < 15){
			 RGCacheStatus.sMapScaleLevelByUser = 15;
		 }
		 else if(myZoomLevel > 19){
			 RGCacheStatus.sMapScaleLevelByUser = 18;
		 }
		 else{
			 RGCacheStatus.sMapScaleLevelByUser = myZoomLevel;
		 }
		 
		 super.exit();
	}
}
