/*
 * A route-guidance state for searching around the destination. Its onAction overrides of RGState
 * reset the map view, clear the POI caches and redraw layers 4 and 3, switch the guider into
 * browse status, and set up the panel for space-search mode with the left-bottom menu, bottom
 * toolbar and zoom bar hidden. exit undoes this. It empties the background caches, redraws and
 * then hides both layers, restores the panel, starts auto return, and only then hands over to the
 * base class.
 */
package com.baidu.navisdk.ui.routeguide.fsm;

import com.baidu.navisdk.R$drawable;
import com.baidu.navisdk.comapi.poisearch.BNPoiSearcher;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.controller.MapStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGNaviStatusController;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

import java.util.ArrayList;

public class RGStateSpaceSearch extends RGState{

	@Override
	protected void onActionLayers() {
		// The map status is reset only when one is available: rotation is set to 1, overlooking
		// and both offsets are zeroed, and the result is applied with 300 as the second argument.
		MapStatus mapStatus = MapStatusController.getInstance().getMapStatus();
		if (mapStatus != null) {
			mapStatus._Rotation = 1;
			mapStatus._Overlooking = 0;
			mapStatus._Xoffset = 0;
			mapStatus._Yoffset = 0;
			MapStatusController.getInstance().setMapStatus(mapStatus, 300);
		}
		//绘制终点周边搜索图层
		MapStatusController.getInstance().showLayer(4, true);
		MapStatusController.getInstance().showLayer(3, true);
		// Both POI caches are emptied before updateLayer, so layers 4 and 3 are redrawn from
		// cleared caches.
		BNPoiSearcher.getInstance().clearBkgCache();
		BNPoiSearcher.getInstance().clearPoiCache();
		MapStatusController.getInstance().updateLayer(4);
		MapStatusController.getInstance().updateLayer(3);
	}

	@Override
	protected void onActionNaviEngine() {
		// Browse mode is set in two places: the status flag on the guider, and the browse state on
		// the navi status controller.
		BNRouteGuider.getInstance().setBrowseStatus(true);
		RGNaviStatusController.getInstance().enterBrowseState();
	}

	@Override
	protected void onActionUI() {
		RGPanelController.getInstance().showContinueNaviView();//继续导航
		RGPanelController.getInstance().showFullView();//全览
		RGPanelController.getInstance().showStraightDistance();//直线距离
		RGPanelController.getInstance().setLeftBottomMenuVisible(false);
		// Space-search mode set here is turned off again in exit.
		RGPanelController.getInstance().setSpaceSearchMode(true);
		
		// drawable resource id
		RGPanelController.getInstance().setPanelIcon(R$drawable.nsdk_drawable_rg_ic_locate_car_point);
		RGPanelController.getInstance().setBottomToolbarVisible(false);
		RGPanelController.getInstance().setZoomBarVisible(false);
	}

	@Override
	protected void onActionMapStatus() {}

	@Override
	public void exit() {
	    // The list is new and empty, so each cache index receives an empty list.
	    ArrayList<GeoPoint> posList = new ArrayList<GeoPoint>();
        posList.clear();
        // Background cache indices 0 through 3 are each reset.
        for (int i = 0; i < 4; i++) {
            BNPoiSearcher.getInstance().updateBkgCache(posList, i); 
        }
        // The layers are shown and updated against the emptied caches before being hidden, so
        // their last drawn content is empty.
        MapStatusController.getInstance().showLayer(4, true);//驾车诱导终点周边搜索--收藏点
        MapStatusController.getInstance().showLayer(3, true);//路线结果
        BNPoiSearcher.getInstance().clearBkgCache();
        // 清除缓存
        BNPoiSearcher.getInstance().clearPoiCache();
        MapStatusController.getInstance().updateLayer(4);
        MapStatusController.getInstance().updateLayer(3);
        MapStatusController.getInstance().showLayer(4, false);//驾车诱导终点周边搜索--收藏点
        MapStatusController.getInstance().showLayer(3, false);//路线结果
        
        
        RGPanelController.getInstance().setSpaceSearchMode(false);
        RGPanelController.getInstance().hideSearchResultPage();//取消结果页的显示
        RGPanelController.getInstance().hideTopCongestionBar();//隐藏顶部的拥堵道
        
        // Auto return starts before the menu, toolbar and zoom bar are made visible again.
        RGPanelController.getInstance().startAutoReturn(5000);//自动返回状态机
        RGPanelController.getInstance().setLeftBottomMenuVisible(true);//左下角菜单
        RGPanelController.getInstance().setBottomToolbarVisible(true);//最下面工具栏布局
        RGPanelController.getInstance().setZoomBarVisible(true);//缩放条
        // The base exit runs last, after all cleanup.
        super.exit();
	}
	
	@Override
	public void excute() {
		// The base behaviour runs first, then an error-level log line tagged RouteGuide is
		// written.
		super.excute();
		LogUtil.e("RouteGuide", "excute by reflection");
	}
}
