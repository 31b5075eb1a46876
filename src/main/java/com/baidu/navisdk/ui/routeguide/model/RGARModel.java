/*
 * Wraps a Bundle of AR guidance data in typed getters. getIconResId prefers an explicit resid and
 * otherwise maps icon_name to a drawable through parallel arrays.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

import com.baidu.navisdk.comapi.routeguide.RouteGuideParams;
import com.baidu.navisdk.ui.routeguide.subview.RGTurnIconRes;

public class RGARModel {
	private Bundle bundle = null;
	
	public RGARModel(Bundle bundle) {
		this.bundle = bundle;
	}
	
	public int getRemainDist() {
		return bundle.getInt("remain_dist");
	}
	
	public String getRoadName() {
		return bundle.getString("road_name");
	}
	
	public String getIconName() {
		return bundle.getString("icon_name");
	}
	
	public int getIconResId() {
		// A missing resid and an explicit -1 are handled alike. If icon_name equals
		// gTurnIconName[2], the result is turnIconResIds[2]. With no match, or no name, the result
		// is -1.
		int resId = bundle.getInt("resid", -1);
		//如果没有传图标id进来才在这里转换
		if (resId == -1) {
			String iconName = getIconName();
			if (iconName != null) {
				for (int i = 0; i < RouteGuideParams.gTurnIconName.length; i++) {
					if (iconName.equals(RouteGuideParams.gTurnIconName[i])) {
						return RGTurnIconRes.turnIconResIds[i];
					}
				}
			}
		}
		return resId;
	}
}
