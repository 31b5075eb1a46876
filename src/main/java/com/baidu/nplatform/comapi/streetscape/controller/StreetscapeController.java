/*
 * Drives opening street scape from fragment arguments. parseArgument resets the model and, keyed
 * by FROM_SOURCE, copies the pano id, POI fields, centre point, rotation and overlooking into it.
 * loadStreetscape then uses that same source to switch by pano id, switch by POI uid, or rewrite
 * the map status. saveMapStatus and reloadMapStatus move centre, rotation, overlooking and pano id
 * between the live map status and the model, so the view can be restored later. The MAP branch and
 * both map-status methods call mMapController directly, so initMapController must precede them.
 */
package com.baidu.nplatform.comapi.streetscape.controller;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

/**
 * 街景 控制类
 *
 */
public class StreetscapeController extends StreetscapeBaseController {

	/**
	 * Packs the model's indoor id and booking data under the same keys parseArgument reads, with
	 * FROM_SOURCE fixed to STREETSCAPE. Null model strings are stored as null.
	 */
	public Bundle getIndoorscapeInfoBundle(){
		Bundle mBundle = new Bundle();
    	mBundle.putString("com.baidu.navi.fragment.Streetscape.INDOORID", mStreetScapeModel.mIndoorId);
    	mBundle.putString("com.baidu.navi.fragment.Streetscape.FROM_SOURCE", "com.baidu.navi.fragment.Streetscape.STREETSCAPE");
    	mBundle.putString("com.baidu.navi.fragment.Streetscape.POI_BOOK_TYPE",mStreetScapeModel.mBookType);
    	mBundle.putInt("com.baidu.navi.fragment.Streetscape.POI_MOVIE_COUNT",mStreetScapeModel.mMovieNum);
    	mBundle.putString("com.baidu.navi.fragment.Streetscape.POI_BOOK_TEL",mStreetScapeModel.mBookTel);
    	mBundle.putString("com.baidu.navi.fragment.Streetscape.POI_BOOK_WEB",mStreetScapeModel.mBookWeb);
    	return mBundle;
	}
	
	/**
	 * 加载街景
	 * @param bTry 通过POI打开时，为true则按街景节点id切换，否则按POI的uid切换
	 */
	public boolean loadStreetscape(boolean bTry){
		// Stays false for a null or unrecognised source, and also for the MAP branch, which
		// applies the map status instead of calling a switch method.
		boolean bReturnValue = false;
		// SHARE, USERCENTER and GEO all switch by the pano id. An empty mPanoid makes
		// setStreetSwitchToId return false.
		if ("com.baidu.navi.fragment.Streetscape.SHARE".equals(mStreetScapeModel.mStreetFromSource)
				|| "com.baidu.navi.fragment.Streetscape.USERCENTER".equals(mStreetScapeModel.mStreetFromSource)
				|| "com.baidu.navi.fragment.Streetscape.GEO".equals(mStreetScapeModel.mStreetFromSource)) {
            // 通过分享/用户中心 打开当地视角
			bReturnValue = setStreetSwitchToId(mStreetScapeModel.mPanoid);
        } else if ("com.baidu.navi.fragment.Streetscape.POI".equals(mStreetScapeModel.mStreetFromSource)) {
            // 通过POI打开的街景
            if (bTry) {
                bReturnValue = setStreetSwitchToId(mStreetScapeModel.mPanoid);
            } else {
            	// Falls back to the POI uid with type street. An empty mPoiUid yields false.
            	bReturnValue = setStreetSwitchByUID(mStreetScapeModel.mPoiUid, "street");
            }
        } else if ("com.baidu.navi.fragment.Streetscape.MAP".equals(mStreetScapeModel.mStreetFromSource)) {
            // 通过地图打开 重置mapstatus的centerpt以及panoid
        	MapStatus temp = mMapController.getMapStatus();
            // Only the pano id, centre and rotation are replaced. Overlooking keeps whatever the
            // current map status holds, unlike in reloadMapStatus.
            temp._panoId = mStreetScapeModel.mPanoid;
            temp._CenterPtX = (int) mStreetScapeModel.mMatchptx;
            temp._CenterPtY = (int) mStreetScapeModel.mMatchpty;
            temp._CenterPtZ = (int) mStreetScapeModel.mMatchptz;
            
            temp._Rotation = mStreetScapeModel.mStreetRotation;
            mMapController.setMapStatus(temp);
            
            // 查询缩略图
            queryThumbImage(mStreetScapeModel.mPanoid);
        }
		return bReturnValue;
	}
	
    public void parseArgument(Bundle Arguments) {
        if (Arguments != null) {
        	// Resets first so that values from a previous entry do not survive into a source that
        	// does not set them. Missing keys read back as null, 0, false or 0.0, following Bundle
        	// defaults.
        	mStreetScapeModel.resetStreetData();
            // 获取进入街景的方式
        	mStreetScapeModel.mStreetFromSource = Arguments.getString("com.baidu.navi.fragment.Streetscape.FROM_SOURCE");
        	if ("com.baidu.navi.fragment.Streetscape.POI".equals(mStreetScapeModel.mStreetFromSource)) {
                // 通过POI打开
        		mStreetScapeModel.mPoiUid = Arguments.getString("com.baidu.navi.fragment.Streetscape.UID");
        		mStreetScapeModel.mPoiName = Arguments.getString("com.baidu.navi.fragment.Streetscape.POI_NAME");
        		mStreetScapeModel.mPoix = Arguments.getInt("com.baidu.navi.fragment.Streetscape.POIX");
        		mStreetScapeModel.mPoiy = Arguments.getInt("com.baidu.navi.fragment.Streetscape.POIY");
        		mStreetScapeModel.mHaveIndoor = Arguments.getBoolean("com.baidu.navi.fragment.Streetscape.POI_INDOOR_AVAI");
        		mStreetScapeModel.mBookType = Arguments.getString("com.baidu.navi.fragment.Streetscape.POI_BOOK_TYPE");
        		mStreetScapeModel.mMovieNum = Arguments.getInt("com.baidu.navi.fragment.Streetscape.POI_MOVIE_COUNT");
        		mStreetScapeModel.mBookTel = Arguments.getString("com.baidu.navi.fragment.Streetscape.POI_BOOK_TEL");
        		mStreetScapeModel.mBookWeb = Arguments.getString("com.baidu.navi.fragment.Streetscape.POI_BOOK_WEB");
            } else if ("com.baidu.navi.fragment.Streetscape.MAP".equals(mStreetScapeModel.mStreetFromSource)) {
                // 通过地图打开
            	
                // 进入街景时位置中心点位置
            	mStreetScapeModel.mMatchptx = Arguments.getInt("com.baidu.navi.fragment.Streetscape.LOCX");
            	mStreetScapeModel.mMatchpty = Arguments.getInt("com.baidu.navi.fragment.Streetscape.LOCY");
            	mStreetScapeModel.mMatchptz = Arguments.getInt("com.baidu.navi.fragment.Streetscape.LOCZ");
                // 获取日夜模式
            	mStreetScapeModel.mDayNightMode = Arguments.getString("com.baidu.navi.fragment.Streetscape.MODE");
            	// The double direction is truncated, so 45.9 becomes 45. The pitch key here, and
            	// panoid below, are read without the prefix.
            	mStreetScapeModel.mStreetRotation = (int) Arguments.getDouble("com.baidu.navi.fragment.Streetscape.MOVEDIR");
            	mStreetScapeModel.mStreetOverlooking = (int) Arguments.getDouble("pitch");
                // 获取街景sid
            	mStreetScapeModel.mPanoid = Arguments.getString("panoid");
            } else if ("com.baidu.navi.fragment.Streetscape.USERCENTER".equals(mStreetScapeModel.mStreetFromSource)
            		|| "com.baidu.navi.fragment.Streetscape.GEO".equals(mStreetScapeModel.mStreetFromSource)) {// 用户中心 加载收藏街景
            	// LOCZ is not read here, so mMatchptz keeps the value resetStreetData left.
            	mStreetScapeModel.mMatchptx = Arguments.getInt("com.baidu.navi.fragment.Streetscape.LOCX");
            	mStreetScapeModel.mMatchpty = Arguments.getInt("com.baidu.navi.fragment.Streetscape.LOCY");
            	mStreetScapeModel.mPanoid = Arguments.getString("com.baidu.navi.fragment.Streetscape.SID");
            	mStreetScapeModel.mDayNightMode = Arguments.getString("com.baidu.navi.fragment.Streetscape.MODE");
            	mStreetScapeModel.mStreetRotation = (int) Arguments.getDouble("com.baidu.navi.fragment.Streetscape.MOVEDIR");
            	mStreetScapeModel.mStreetOverlooking = (int) Arguments.getDouble("pitch");
            } else if ("com.baidu.navi.fragment.Streetscape.SHARE".equals(mStreetScapeModel.mStreetFromSource)){// 其他应用分享进入
            	mStreetScapeModel.mPanoid = Arguments.getString("panoid");
            	// Heading and pitch arrive as strings. "90" gives 90, while a decimal such as
            	// "90.5", other text or a missing key (null) throws NumberFormatException and
            	// falls back to 0.
            	String head = Arguments.getString("heading");
            	try{
            		mStreetScapeModel.mStreetRotation = Integer.valueOf(head);
            	}  	catch(NumberFormatException exception) {  
                	mStreetScapeModel.mStreetRotation = 0;
                }  
                
                String pitch = Arguments.getString("pitch");
            	try{
            		mStreetScapeModel.mStreetOverlooking = Integer.valueOf(pitch);
            	}  	catch(NumberFormatException exception) {  
                	mStreetScapeModel.mStreetOverlooking = 0;
                }  
            }
        }
    }

	/** 设置是否有室内街景 */
    public void setHaveIndoor(boolean haveIndoor) {
    	mStreetScapeModel.mHaveIndoor = haveIndoor;
    }
    public boolean getHaveIndoor(){
    	return mStreetScapeModel.mHaveIndoor;
    }
    
    /**
     * 设置POI的uid
     *
     * @param uid
     *            ,POI唯一标识id
     */
    public boolean setStreetPOIUID(String uid) {
    	// Goes through BNMapController.getInstance() rather than mMapController, so it does not
    	// depend on initMapController.
    	return BNMapController.getInstance().setStreetPOIUID(uid);
    }
    
    /**
	 * 恢复保存的街景地图状态
	 */
	public void reloadMapStatus() {
		// Requires initMapController to have been called. Writes the view saved by saveMapStatus
		// or parseArgument back onto the current map status.
		MapStatus mapStatus = mMapController.getMapStatus();
		mapStatus._Overlooking = mStreetScapeModel.mStreetOverlooking;
		mapStatus._Rotation = mStreetScapeModel.mStreetRotation;
		mapStatus._CenterPtX = (int) mStreetScapeModel.mMatchptx;
		mapStatus._CenterPtY = (int) mStreetScapeModel.mMatchpty;
		mapStatus._CenterPtZ = (int) mStreetScapeModel.mMatchptz;
		mapStatus._panoId = mStreetScapeModel.mPanoid;
		
		mMapController.setMapStatus(mapStatus);
	}
	
	
	public void saveMapStatus() {
		// Inverse of reloadMapStatus: copies the same six fields from the live map status into the
		// model, so a later reload can restore the view.
		MapStatus mapStatus = mMapController.getMapStatus();
		mStreetScapeModel.mStreetOverlooking = mapStatus._Overlooking;
		mStreetScapeModel.mStreetRotation = mapStatus._Rotation;
		mStreetScapeModel.mMatchptx = mapStatus._CenterPtX;
		mStreetScapeModel.mMatchpty = mapStatus._CenterPtY;
		mStreetScapeModel.mMatchptz = mapStatus._CenterPtZ;
		mStreetScapeModel.mPanoid = mapStatus._panoId;
	}
	    
	 /**
     * 切换街景视角
     */
    public void setStreetPOIUID() {
    	// Sends the POI uid only when a pano id is known. mPoiUid itself is not checked.
    	if(!TextUtils.isEmpty(mStreetScapeModel.mPanoid))
    		setStreetPOIUID(mStreetScapeModel.mPoiUid);
    }
    
    public String getPoiName(){
    	return mStreetScapeModel.mPoiName;
    }
    
    public void setPoiName(String name){
    	mStreetScapeModel.mPoiName = name;
    }
    
    public void updateStreetInfo() {
    	// Passing null skips the iid put in the base method. Afterwards the pano id is refreshed
    	// from BNMapController, not from the parsed street info.
    	super.updateStreetInfo(null);
    	mStreetScapeModel.mPanoid = BNMapController.getInstance().getCurrentStreetId();
	}
}
