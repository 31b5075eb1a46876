/*
 * Turns the guider's HUD heading index into a localized direction string. The singleton's getData
 * returns a Bundle that holds only that string, or nothing at all.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

import com.baidu.navisdk.R$string;
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.util.jar.JarUtils;

public class RGHUDDataModel {
	private static RGHUDDataModel instance = null;
	
	public static RGHUDDataModel getInstance() {
		if (null == instance) {
			instance = new RGHUDDataModel();
		}
		return instance;
	}
	
	// string resource ids, indexed by the HUD head angle
	private static int[] hudHeadAngleIcons = {
		R$string.nsdk_string_rg_nav_direction_north,
		R$string.nsdk_string_rg_nav_direction_northeast,
		R$string.nsdk_string_rg_nav_direction_east,
		R$string.nsdk_string_rg_nav_direction_southeast,
		R$string.nsdk_string_rg_nav_direction_south,
		R$string.nsdk_string_rg_nav_direction_southwest,
		R$string.nsdk_string_rg_nav_direction_west,
		R$string.nsdk_string_rg_nav_direction_northwest
	};
	
	public Bundle getData() {
		Bundle bundle = new Bundle();
		BNRouteGuider.getInstance().getHUDData(bundle);
		
		Bundle mbundle = new Bundle();
		if (null != bundle) {
			// Bundle.getInt returns 0 when the key is absent, which maps to north.
			int hudHeadId = bundle.getInt("hud_head_angle");
			// Only indices 0 to 7 are used, so 2 yields the east string. Any other value returns
			// an empty Bundle.
			if (hudHeadId > -1 && hudHeadId < hudHeadAngleIcons.length) {
				mbundle.putString("hud_head_angle", JarUtils.getResources().getString(hudHeadAngleIcons[hudHeadId]));
			}
		}
		
		return mbundle;
	}
}
