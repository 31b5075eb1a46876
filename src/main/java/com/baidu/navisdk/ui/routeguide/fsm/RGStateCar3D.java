/*
 * Route-guide state where the map follows the car in 3D. The map hook animates to the car point at
 * the user zoom level, with the car's rotation, a -45 overlook and a Y offset. The engine hook
 * turns browse off, sets rotate mode 0 and enters guide status. enter and exit keep
 * RGCacheStatus.sMapScaleLevelByUser, which RGStateNorth2D also uses, inside a fixed range.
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

public class RGStateCar3D extends RGState {

	protected void onActionMapStatus() {
	
		//发动画
		RGPanelController.getInstance().prepareMapStatus();
		MapStatusController.getInstance().setYawLock(true);//yawlock
		
		int bound;
		if(Configuration.ORIENTATION_PORTRAIT == RGCacheStatus.sOrientation){
			bound = 3;
		}
		else if(Configuration.ORIENTATION_LANDSCAPE == RGCacheStatus.sOrientation){
			bound = 1;
		}
		
		// Read from the static field that enter adjusts only after super.enter returns and that
		// exit overwrites.
		int zoomLevel = RGCacheStatus.sMapScaleLevelByUser;
		

		GeoPoint centerPoint = RGNaviStatusController.getInstance().getCarPoint();


		MapStatus status = MapStatusController.getInstance().getMapStatus();
		if (status != null) {
			status._Xoffset = 0;
			
			// The Y offset is -(window height - 75) * 0.25, truncated to long. For a window 1000
			// high this gives -(925) * 0.25 = -231.25, stored as -231.
			status._Yoffset = (long) (-(Math.abs(status._WinRound.bottom - status._WinRound.top) - 75) * 0.25);
			status._Rotation = (int) BNRouteGuider.getInstance().GetCarRotateAngle();
			status._Overlooking = -45;

			status._Level = zoomLevel;
			// The car point is converted through JNITools.LL2MC, and the new center is read back
			// from the Bundle's MCx and MCy entries.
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
				RGPanelController.getInstance().setControlButtonIcon(R$drawable.nsdk_drawable_rg_ic_car3d);
	}

	/**
	 * 导航算路引擎动作
	 */
	protected void onActionNaviEngine() {
		BNRouteGuider.getInstance().setBrowseStatus(false);
		BNRouteGuider.getInstance().setRotateMode(0);
		RGNaviStatusController.getInstance().enterGuideStatus();
	}

	/**
	 * 图层动作
	 */
	protected void onActionLayers() {
		BNRouteGuider.getInstance().SetFullViewState(false);
	}
	@Override
	public void enter() {
		super.enter();
		
		
		 // Clamp: a level below 15 becomes 15 and one above 19 becomes 18. So 12 gives 15 and 20
		 // gives 18, while 17 and 19 are kept.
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
		// Uses the map's live level rather than the cached one, so a zoom made in this state
		// carries over. For example, 16 is stored as 16 and 21 as 18.
		int myZoomLevel = MapStatusController.getInstance().getCurrentLevel();
		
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
