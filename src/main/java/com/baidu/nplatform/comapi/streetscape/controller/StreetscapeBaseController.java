/*
 * Forwards street-scape requests to a MapController. Every query, mode or switch call reaches it
 * only after initMapController has supplied one, and calls with null or empty ids stop early and
 * return false. Street info and the indoor id live on the StreetScapeModel obtained from
 * getInstance, which this class and its subclass both read and write.
 */
package com.baidu.nplatform.comapi.streetscape.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.nplatform.comapi.map.MapController;
import com.baidu.nplatform.comapi.map.MapController.MapControlMode;
import com.baidu.nplatform.comapi.streetscape.data.StreetScapeData;
import com.baidu.nplatform.comapi.streetscape.model.StreetScapeModel;

/**
 * 街景 控制类
 *
 */
public class StreetscapeBaseController {

    protected MapController mMapController;
	/**
	 * Holds the street info, the indoor id and the other fields that subclasses fill from
	 * arguments and from the map status.
	 */
	protected StreetScapeModel mStreetScapeModel = StreetScapeModel.getInstance();

    public void initMapController(MapController mapController){
    	mMapController = mapController;
    }


	/**
	 * Last mode passed in. It is recorded even when no map controller is set yet, so a later call
	 * with the same mode is not forwarded.
	 */
	private MapControlMode mCurrentMode;

	public void setMapControlMode(MapControlMode mapControlMode) {
		if (mapControlMode != null && !mapControlMode.equals(mCurrentMode)) {
			mCurrentMode = mapControlMode;
			if (mMapController != null) {
				mMapController.setMapControlMode(mapControlMode);
			}
		}
	}
	
	/**
     * 查询指定sid的缩略图
     * @param sid 为空时不查询，返回false
     */
    public boolean queryThumbImage(String sid){
    	if(!TextUtils.isEmpty(sid)){
    		if(mMapController != null){
    			return mMapController.queryThumbImage(sid);
    		}
    	}
    	return false;
    }

	public StreetScapeData getStreetInfo(){
		return mStreetScapeModel.mStreetInfo;
	}

	
	/**
	 * Asks the map controller to fill a local bundle for iid. Only when that succeeds is the
	 * StreetScapeData reparsed, and nothing happens without a map controller.
	 */
	public void updateStreetInfo(String iid){
		StreetScapeData info = mStreetScapeModel.mStreetInfo;
		Bundle bundle = new Bundle();
		if (mMapController != null) {
			boolean res = mMapController.getCurrentStreetInfo(bundle, iid);
			if(res){
				info.parseStreetInfoJson(iid);
			}
			
			if(iid!=null){
				bundle.putString("iid", iid);
			}
			
			// Copies the indoor id only when it is non-empty, so an empty result leaves the
			// model's previous mIndoorId in place.
			if(!TextUtils.isEmpty(info.mIndoorId)){
				mStreetScapeModel.mIndoorId = info.mIndoorId;
			}
		}
	}
	
	/**
     * 获取街景状态
     */
    public boolean isInStreepScapeMode() {
        if (mMapController != null) {
            return mMapController.isInStreepScapeMode();
        }
        return false;
    }
    
    /**
     * 设置进入街景状态
     */
    public boolean enterStreetScapeWaitingMode() {
        if (mMapController != null) {
            return mMapController.enterStreetScapeWaitingMode();
        }
        return false;
    }
    public boolean enterStreetScapeMap() {
        if (mMapController != null) {
            return mMapController.enterStreetScapeMap();
        }
        return false;
    }


    /**
     * 通过POI的uid 切换街景
     */
    public boolean setStreetSwitchByUID(String uid,String poiType) {
    	if (!TextUtils.isEmpty(uid)&&!TextUtils.isEmpty(poiType)) {
            if (mMapController != null) {
                return mMapController.switchToStreetScapeWithUID( uid,poiType);
            }
        }
    	return false;
    }
    
    /**
     * 根据街景节点id，切换街景
     */
    public boolean setStreetSwitchToId(String sid) {
    	if (!TextUtils.isEmpty(sid)) {
            if (mMapController != null) {
                return mMapController.switchStreetScapeWithStreedId(sid);
            }
        }
    	return false;
    }

	public String getIndoorId() {
		return mStreetScapeModel.mIndoorId;
	}

	public void setIndoorId(String iid) {
		mStreetScapeModel.mIndoorId = iid;
	}

}
