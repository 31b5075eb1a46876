/*
 * Declares the Java side of a native guidance engine. Every method is a native instance method
 * with no Java body, so each call passes straight into native code along with this object. All but
 * setHUDEnabled take a laynerId as their first argument, which is handed to the native side
 * unchanged. Results come back either as return values or through caller-supplied Bundle and array
 * arguments, which Java passes by reference. Calling any method before the library that implements
 * it is loaded throws UnsatisfiedLinkError.
 */
package com.baidu.navisdk.jni.nativeif;

import android.os.Bundle;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * @ClassName       : JNIGuidanceControl
 * @Description     : 导航核心控制类。
 */
public class JNIGuidanceControl {
	
	/**
	 * These are instance methods rather than static ones, so callers need a JNIGuidanceControl
	 * object, and the native implementation receives it as its this reference.
	 */
	public native boolean SetStartPos(int laynerId, int subId, int index);
	
	public native boolean SetStartPosFromFile(int laynerId, String file);
	
	/**
	 * The ArrayList itself crosses into native code, which has to read the GeoPoint elements
	 * through JNI calls.
	 */
	public native boolean SetDestsPos(int laynerId, ArrayList<GeoPoint> list);
	
	public native boolean SetDestsPosFromFile(int laynerId, String file);

    public native boolean SetGpsTrackFile(int laynerId, String filename);
	
	public native boolean SetDestsPosNav(int laynerId, ArrayList<RoutePlanNode> list);

	public native boolean SetRoutePlanStatistcsUrl(int laynerId, String url);
	
	public native boolean SetIsMrslRoute(int laynerId, boolean isMrslRoute, String mrslPath);

    public native boolean SetTrackData(int laynerId, Bundle bundle);

	public native boolean SetGuidanceSpeed(int laynerId, int speed);
	
	public native boolean StartRouteGuide(int laynerId);
	
	public native void SetStraightSpeak(int laynerId, boolean mode);

	public native void SetOverspeedSpeak(int laynerId, boolean mode);

	public native void SetOtherCameraSpeak(int laynerId, boolean mode);

	public native boolean StopRouteGuide(int laynerId);

	public native boolean StartRouteCruise(int laynerId);

	public native boolean StopRouteCruise(int laynerId);

	public native boolean PauseRouteGuide(int laynerId);

	public native boolean ResumeRouteGuide(int laynerId);

	public native boolean ZoomToRouteBound(int laynerId);

	public native boolean ZoomToRouteNodeBound(int laynerId, int index);

	public native boolean SetRotateMode(int laynerId, int type);

	public native boolean SetLocateMode(int laynerId, int type);

	public native int GetLocateMode(int laynerId);

	public native boolean RemoveRoute(int laynerId);

	/**
	 * The same Bundle object is shared with native code, so any values it puts into bun are
	 * visible to the caller after return.
	 */
	public native boolean GetVehicleInfo(int laynerId, Bundle bun);
	
	public native boolean SetBrowseStatus(int laynerId, boolean isInBrowsing);
	
	public native boolean IsBrowseStatus(int laynerId);
	
	public native boolean SetNaviPVStat(int laynerId, boolean mode);

	public native boolean RefreshRoute(int laynerId);

	public native boolean GetDirectBoardInfo(int laynerId, Bundle bun);

	public native boolean GetHUDData(int laynerId, Bundle bun);

	/**
	 * This is the only method with a lowercase first letter and an nRouteID argument. JNI derives
	 * the native symbol from the exact Java class and method names, so renaming any method here
	 * breaks its link.
	 */
	public native void setHUDEnabled(int nRouteID, boolean isEnabled);

	public native boolean GetCurRoadName(int laynerId, Bundle bun);

	public native boolean GetRasterExpandMapInfo(int laynerId, Bundle bun);

	public native void SetRasterExpandMapPath(int laynerId, String dirPath);

	/**
	 * This is the only method that returns raw bytes, as a Java array built by the native side.
	 * nBackColor is passed through as a plain int.
	 */
	public native byte[] GetRasterExpandMapImage(int laynerId, String index, int nBackColor);

	public native boolean GetVectorExpandMapInfo(int laynerId, Bundle bun);
	
	public native boolean IsImageInResPack(int laynerId, String imgName);
	
	public native boolean GetSimpleMapInfo(int laynerId, Bundle bun);

	public native void SetCalcRouteNetMode(int laynerId, int netMode);
	
	public native int CalcRoute(int laynerId, int endType, boolean isOffLine, RoutePlanTime time);
	
	public native void CancelCalcRoute(int laynerId, int requestVersion);
	
	public native void ZoomToFullView(int laynerId, int requestVersion);
	
	public native boolean SetUserMapScale(int laynerId, int scale);
	
	/**
	 * lackOfData works as an out-parameter. The native code sees the same boolean array, so any
	 * elements it sets are visible to the caller.
	 */
	public native boolean GetLackOfData(int laynerId, boolean[] lackOfData);
	
	public native boolean ManualPlaySound(int laynerId);
	
	public native boolean GetAvoidInfo(int laynerId);
	
	public native String GetAvoidTips(int laynerId);
	
	public native boolean SelectRoute(int laynerId, int index);
	
	public native boolean GetRouteResult(int laynerId, int index, Bundle bun);

	public native boolean GetRouteData(int laynerId, Bundle bun);
	
	public native void SetFullViewState(int laynerId, boolean isFullView);
	
	public native boolean TriggerGPSDataChange(int laynerId, int time, int slope, float lon, float lat, float speed, float radius);
	
	public native double GetCarRotateAngle(int laynerId);
	
	/**
	 * x and y are arrays so the native side can return two values alongside the boolean result.
	 * Callers must pass arrays large enough for whatever the native code writes.
	 */
	public native boolean GetCarPoint(int laynerId, int[] x, int[] y);
	
	public native void SetRouteSpec(int laynerId, boolean isCar);
	
	public native boolean SetCruiseSetting(int laynerId, Bundle bundle);

	public native void UpdateSensor(int laynerId, double longitude,double latitude,double latitude_H,double ori,double roll,double pitch);

	public native int GetAssistRemainDist(int laynerId);

	public native boolean GetRouteTollMode(int laynerId, int index);

	public native void SetVoiceMode(int laynerId, int index);
	
	public native void EnableRoadCondition(int laynerId, boolean isEnable);
	
	/**
	 * This follows the same out-parameter pattern as GetLackOfData, using an int array.
	 */
	public native boolean GetDestsRemained(int laynerId, int[] arrayRemained);
}
