/*
 * Builds the Bundle for the straight-ahead raster board. It reads the background, arrow and road
 * names from the guider into a scratch Bundle, copies them along with the caller's progress flag
 * and distances, and tags the result with the raster_type value raster_direct_board.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.util.common.LogUtil;

/**
 * Raster 直行沿途 model
 */
public class RGDirectBoardModel {
	private final String tag = "RasterExpandMapModel";
	private static RGDirectBoardModel instance = null;
	
	public static RGDirectBoardModel getInstance() {
		if (null == instance) {
			instance = new RGDirectBoardModel();
		}
		return instance;
	}
	
	public Bundle getData(boolean updateProgress,int total_dist,int rem_dist){
		Bundle data = new Bundle();
		Bundle mbd =new Bundle();		
		BNRouteGuider.getInstance().getDirectBoardInfo(mbd);	
		String bg_name = null,arrow_name = null,road_name = null;
		// A key the guider leaves unset stays null and is stored as null in the output.
		if(mbd.containsKey("bg_name")){
			bg_name = mbd.getString("bg_name");
		}
		if(mbd.containsKey("arrow_name")){
			arrow_name = mbd.getString("arrow_name");
		}
		if(mbd.containsKey("road_name")){
			road_name = mbd.getString("road_name");
		}		
		// Every call logs the fetched names and the distances at error level.
		LogUtil.e(tag, "BG="+bg_name+"  "+"AR="+arrow_name+"  "+"RN="+road_name+"  "+"TD="+total_dist+"  "+"RD="+rem_dist);
		data.putBoolean("updateprogress", updateProgress);
		data.putString("bg_name", bg_name);
		data.putString("arrow_name", arrow_name);
		data.putString("road_name", road_name);
		data.putInt("total_dist", total_dist);
		data.putInt("rem_dist", rem_dist);
		data.putString("raster_type", "raster_direct_board");
		return data;
	}
}
