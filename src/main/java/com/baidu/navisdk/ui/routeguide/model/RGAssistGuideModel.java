/*
 * Lazily created singleton that packs the update type, assist type and speed into a new Bundle on
 * each getData call.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class RGAssistGuideModel {
	private static RGAssistGuideModel instance = null;

	public static RGAssistGuideModel getInstance() {
		if (null == instance) {
			instance = new RGAssistGuideModel();
		}
		return instance;
	}
	
	public Bundle getData(int updateType,int assistType,int speed){
		Bundle data = new Bundle();
		data.putInt("updatetype", updateType);
		data.putInt("assisttype", assistType);
		data.putInt("speed", speed);
		return data;
	}

}
