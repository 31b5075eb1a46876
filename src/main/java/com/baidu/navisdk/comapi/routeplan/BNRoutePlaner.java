/*
 * Validates a list of route nodes, decides from a stored preference and NetworkUtils.mConnectState
 * whether to calculate in net mode 1 or 0, pushes the start and destination points into
 * GuidanceControl, and starts an asynchronous route calculation. The result comes back through
 * msgHandler, which the constructor registers with VMsg. The handler parses the result bundle into
 * RoutePlanModel and reports success, yaw success or failure to the single mObserver, to the
 * mObservers list and through notifyObservers. init must run before any calculation, because
 * checkNetworkAndCalc, doCalcRoute and the handler all stop early while mContext is null.
 * mCalcMode, mCalRouteNetMode, isRoutePlanning and mStopwatch are shared between the request path
 * and the result handler.
 */
package com.baidu.navisdk.comapi.routeplan;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.R$string;
import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.jni.control.GuidanceControl;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.NaviHistoryModel;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.model.datastruct.RoutePlanTime;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.model.params.MsgDefine;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.common.RoutePlanTimeUtil;
import com.baidu.navisdk.util.common.Stopwatch;
import com.baidu.navisdk.util.common.StringUtils;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.navisdk.vi.VMsg;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * There is one instance per process, created lazily by getInstance. The private constructor makes
 * the GuidanceControl and registers msgHandler, and destory reverses both through
 * releaseResources. After that, getInstance builds a fresh controller, which again needs init.
 */
public class BNRoutePlaner extends BNLogicController {
	
	/*工具*/
	WeakReference<Context> mContext = null;
	/*Observer*/
	ArrayList<IRouteResultObserver> mObservers = new ArrayList<IRouteResultObserver>();
	/**
	 * Single observer slot set by setRouteResultObserver and kept apart from mObservers. Only this
	 * observer receives onRoutePlanStart and onRoutePlanCanceled; success and failure callbacks go
	 * to both this slot and the list.
	 */
	IRouteResultObserver mObserver = null;
	
	/**
	 * Created in the constructor and set to null by releaseResources, so most wrappers below
	 * return false, null or -1 instead of calling it once it is gone.
	 */
	private GuidanceControl mGuidanceControl = null;
	// 算路网络模式
	int mCalRouteNetMode = 0;
	// 算路模式
	int mCalcMode = 1;
	// 算路命令的返回值
	private int mCalcRequestID = -1;

	/**
	 * Volatile so the double-checked creation in getInstance publishes a fully constructed
	 * controller to other threads.
	 */
	private static volatile BNRoutePlaner instance = null;

	// 经过的县信息
	private ArrayList<DistrictInfo> mDistricts = new ArrayList<DistrictInfo>();
	
	// 缺省数据提示信息
	private String mLackOfDataText = "";
	/**
	 * 初始化工作
	 * @param context
	 */
	public void init( Context context ){
		// Only a weak reference is kept, so the singleton does not keep the caller's Context
		// reachable. Once the reference is cleared, requests and result handling return early.
		mContext = new WeakReference<Context>(context);
		// The model is looked up here, not in the constructor, so code that reads mRoutePlanModel
		// directly, such as getRemainedDestList, needs init to have run first.
		mRoutePlanModel =  (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
	}
	/**
	 * Holds the route input and parsed results. The request path writes it (setRouteInput,
	 * clearRouteResult) and msgHandler fills it (parseRouteResult); releaseResources removes it
	 * from NaviDataEngine and nulls it.
	 */
	RoutePlanModel mRoutePlanModel = null;

	/**
	 *
	 * @return
	 */
	public static BNRoutePlaner getInstance(){
		// The unsynchronized check skips the lock once the instance exists. The second check
		// inside the lock stops two threads that both saw null from building two controllers, each
		// of which would register its own handler with VMsg.
		if ( instance == null ){
			synchronized ( BNRoutePlaner.class ) {
				if (instance == null){
					instance = new BNRoutePlaner();
				}
			}
		}
		return instance;
	}

	/**
	 * @category 注销资源
	 */
	public static void destory(){
		if ( instance != null ){
			synchronized ( BNRoutePlaner.class ) {
				if (instance != null){
					// Releasing inside the lock unregisters the handler and drops the model. The
					// field is cleared afterwards, so the next getInstance constructs and
					// registers a new controller.
					instance.releaseResources();
				}
			}
		}
		instance = null;
	}

	/**
	 * @category 释放资源
	 */
	private void releaseResources(){
		// Unregistering first stops result messages from reaching a controller whose model and
		// GuidanceControl are about to be nulled.
		VMsg.unRegisterMessageHandler( msgHandler );
		NaviDataEngine.getInstance().removeModel("RoutePlanModel");
		mGuidanceControl = null;
		mRoutePlanModel = null;
	}

	/**
	 * 构造函数
	 */
	private BNRoutePlaner(){
		if (mGuidanceControl == null) {
			mGuidanceControl = new GuidanceControl();
		}
		// msgHandler is a field initializer, so it is already assigned when the constructor body
		// passes it here.
		VMsg.registerMessageHandler( msgHandler );
	}

	/**
	 * 请求算路
	 * @return 算路的请求
	 */
	private int request_CalcRoute( int mode, boolean useNewCrossPic, RoutePlanTime time ) {
		// Returns the engine's request id, or -1 when there is no GuidanceControl. doCalcRoute
		// treats any negative value as a failed start (fail type 8).
		if (mGuidanceControl == null)
			return -1;
		return mGuidanceControl.calcRoute(mode,
				useNewCrossPic, time);
	}

	private Bundle rapid_GetRouteResult( int mode ) {
		// When this returns null, the handler skips parseRouteResult but still runs the success
		// callbacks.
		if (mGuidanceControl == null)
			return null;
		return mGuidanceControl.getRouteResult(mode);
	}

	/**
	 * @category 处理消息
	 */
	private MsgHandler msgHandler = new MsgHandler(){
		
		@Override
		public void careAbout() {
			// Subscribes only to the route plan result message; every other message falls to the
			// default branch.
			observe( MsgDefine.MSG_NAVI_ROUTE_PLAN_RESULT );
		}

		@Override
		public void handleMessage( Message msg ) {
			switch ( msg.what ) {
			case MsgDefine.MSG_NAVI_ROUTE_PLAN_RESULT:{
				LogUtil.e( "RoutePlan" , "MSG_NAVI_ROUTE_PLAN_RESULT" );
				// Cleared before any other check, so the in-progress flag cannot block a later
				// doCalcRoute even when the context or model is gone.
				isRoutePlanning = false;
				if ( mContext == null || mContext.get() == null ){
					break;
				}
				
				Context context = mContext.get();
				
				// Without the model the result is dropped entirely, including every observer
				// callback and statistic.
				if ( mRoutePlanModel != null ){
					// Resets the stored plan time to now on every result, before the error code is
					// examined, including the resubmit case below.
					RoutePlanTimeUtil.getInstance().resetToCurrentTime();
					
					// arg1 carries the engine code, where 0 means success. arg2 equal to 1 marks a
					// yaw recalculation, and yaw results skip the stopwatch and duration
					// statistics in both outcomes.
					final int errorCode = msg.arg1;
					final int yawRoute = msg.arg2;
					// 算路成功
					if ( errorCode == 0 ){
						// Reads the result with mCalcMode, which doCalcRoute sets from the last
						// request's mode unless setCalcMode has changed it since.
						Bundle routeResultBundle = rapid_GetRouteResult( mCalcMode );
						if ( routeResultBundle != null ){
							// 将bundle数据解析，放入到model中
							mRoutePlanModel.parseRouteResult( context, routeResultBundle, mCalcMode );
						}
						
						// A yaw success sends notifyObservers(1, 4) before calling the observers.
						// The normal success path below calls the observers first and sends (1, 2)
						// afterwards.
						if ( yawRoute == 1 ){
							notifyObservers( 1, 4, null );
							if ( mObserver != null ){
								mObserver.onRoutePlanYawingSuccess();
							}
							
							for ( IRouteResultObserver observer : mObservers ){
								observer.onRoutePlanYawingSuccess();
							}
							
							/// 偏航算路成功
							BNStatisticsManager.onEvent( context, "20175", "20175" );
						}else{
							if ( mObserver != null ){
								mObserver.onRoutePlanSuccess();
							}
							
							for ( IRouteResultObserver observer : mObservers ){
								observer.onRoutePlanSuccess();
							}
							
							notifyObservers( 1, 2, null );
							LogUtil.e( "opt" , "calcRoute Success" + mStopwatch.toString() );
							// The stopwatch was started in checkNetworkAndCalc. Its elapsed ticks
							// become the duration of event 30004 for net modes 1 and 3 and of
							// event 30003 for any other mode.
							mStopwatch.stop();
							int time = (int) mStopwatch.ElapsedTicks();
							// 算路总次数加1
							BNStatisticsManager.onEvent( context, "20173", "20173" );
							if (mCalRouteNetMode != 1 && mCalRouteNetMode != 3) {
								BNStatisticsManager.onEventDuration( context, "30003", "30003", time );
							} else {
								BNStatisticsManager.onEvent( context, "20179", "20179" );
								BNStatisticsManager.onEventDuration( context, "30004", "30004", time );
							}
						}
						
					// 重新发起算路
					}else if( -2147483632 == errorCode && mRoutePlanModel != null
							&& setPointsToCalcRoute( mRoutePlanModel.getRouteInput(), 1 ) ){
						// Engine code -2147483632 is not reported as a failure when the stored
						// route input is resubmitted with net mode 1. That recalculates only when
						// NetworkUtils.mConnectState is nonzero; otherwise it returns false and the
						// code is reported below as a failure.
						return;
					}else{
						// On failure, observers get event (1, 7) carrying the engine code and its
						// text from getErrorText, the per-code statistic is sent, and the stale
						// result is cleared. Only then do the yaw or normal failure callbacks run.
						BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
						failArg.mFailType = errorCode;
						failArg.mFailText = getErrorText( errorCode );
						notifyObservers( 1, 7, failArg );
						sendRoutePlanStatistics(context, errorCode);
						// Clearing before the callbacks means observers reacting to the failure
						// find no old route in the model.
						mRoutePlanModel.clearRouteResult();
						if (yawRoute == 1) {
							BNStatisticsManager.onEvent( context, "20176", "20176" );
							notifyObservers( 1, 5, null );
							for ( IRouteResultObserver observer : mObservers ){
								observer.onRoutePlanYawingFail();
							}
							
							if ( mObserver != null ){
								mObserver.onRoutePlanYawingFail();
							}
						} else {
							// A normal (non-yaw) failure is counted first by net mode and then by
							// mCalcMode. Mode 32 has its own event only under net modes 1 and 3.
							LogUtil.e( "opt" , "calcRoute Fail" + mStopwatch.toString() );
							/// 算路总失败次数加1
							BNStatisticsManager.onEvent( context, "20174", "20174" );
							if (mCalRouteNetMode != 1 && mCalRouteNetMode != 3) {
								BNStatisticsManager.onEvent( context, "30012", "30012" );
								switch (mCalcMode) {
									case 1:
										BNStatisticsManager.onEvent( context, "30013", "30013" );
										break;
									case 4:
										BNStatisticsManager.onEvent( context, "30014", "30014" );
										break;
									case 8:
										BNStatisticsManager.onEvent( context, "30015", "30015" );
										break;
									default:
										break;
								}
							} else {
								BNStatisticsManager.onEvent( context, "30016", "30016" );
								switch (mCalcMode) {
									case 1:
										BNStatisticsManager.onEvent( context, "30017", "30017" );
										break;
									case 4:
										BNStatisticsManager.onEvent( context, "30018", "30018" );
										break;
									case 8:
										BNStatisticsManager.onEvent( context, "30019", "30019" );
										break;
									case 32:
										BNStatisticsManager.onEvent( context, "30020", "30020" );
										break;
									default:
										break;
								}
							}
							// A yaw failure sends (1, 5) and then calls the list before the single
							// observer. This path sends (1, 3) and calls the single observer
							// before the list.
							notifyObservers( 1, 3, null );
							
							if ( mObserver != null ){
								mObserver.onRoutePlanFail();
							}
							
							for ( IRouteResultObserver observer : mObservers ){
								observer.onRoutePlanFail();
							}
						}
						
					}
				}
				}//case
			break;
			default:
				break;
			}//switch
		}//method
	}; //handler
	
	/**
	 * 拼接缺少数据的省份名称
	 * @param lackFlags 各省份是否缺少数据
	 * @return 提示文字
	 */
	private String getLackProvincesText( boolean[] lackFlags ){
		// Joins the names of the flagged provinces with U+3001 after the tip prefix. Entry i reads
		// RoutePlanParams.mProvince[i], so lackFlags must be no longer than that array. Example:
		// flags true only at indexes 3 and 7 give prefix + name3 + "、" + name7. With no flag set,
		// the generic lack-of-some-data string is returned instead.
		String prefix = JarUtils.getResources().getString( R$string.nsdk_string_rp_lack_data_tips );
		String textContent = null;
		for( int i=0; i<lackFlags.length; i++ ){
			if ( lackFlags[i] ){
				if ( StringUtils.isEmpty( textContent ) ){
					textContent = JarUtils.getResources().getString( RoutePlanParams.mProvince[i] );
				}else{
					textContent = textContent + "\u3001" + JarUtils.getResources().getString( RoutePlanParams.mProvince[i] );
				}
			}
		}
		return StringUtils.isNotEmpty( textContent ) ? prefix + textContent : JarUtils.getResources().getString( R$string.nsdk_string_rp_lack_of_some_data );
	}

	/**
	 * 上报算路失败的统计
	 * @param context
	 * @param errorCode 算路错误码
	 */
	private void sendRoutePlanStatistics( Context context, int errorCode ){
		// Maps each listed engine code to its own event id. Any other code leaves the id empty, so
		// nothing is sent. Example: code 3 sends 30023, while code 7 sends nothing.
		String eventId = "";
		switch ( errorCode ) {
		case -2147483647:
			eventId = "30033";
			break;
		case -2147483646:
			eventId = "30034";
			break;
		case -2147483645:
			eventId = "30035";
			break;
		case -2147483644:
			eventId = "30036";
			break;
		case -2147483643:
			eventId = "30037";
			break;
		case -2147483642:
			eventId = "30038";
			break;
		case -2147483641:
			eventId = "30039";
			break;
		case -2147483632:
			eventId = "30040";
			break;
		case 1:
			eventId = "30021";
			break;
		case 2:
			eventId = "30022";
			break;
		case 3:
			eventId = "30023";
			break;
		case 4:
			eventId = "30024";
			break;
		case 5:
			eventId = "30025";
			break;
		case 6:
			eventId = "30026";
			break;
		case 16777216:
			eventId = "30027";
			break;
		case 268435456:
			eventId = "30028";
			break;
		case 536870912:
			eventId = "30029";
			break;
		case 805306368:
			eventId = "30030";
			break;
		case 1073741824:
			eventId = "30031";
			break;
		case 1342177280:
			eventId = "30032";
			break;
		default:
			break;
		}
		if ( context != null && StringUtils.isNotEmpty( eventId ) ){
			BNStatisticsManager.onEvent( context, eventId, eventId );
		}
	}
	
	/** 
	 * @category 使能实时路况
	 * @param enable
	 */
	public void EnableRoadCondition(boolean enable) {
		if (mGuidanceControl != null) {
			mGuidanceControl.EnableRoadCondition(enable);
		}
	}

	/**
	 * @category 获取选线模块选择规避的交通工具、收费等对话框的信息
	 */
	public boolean GetAvoidInfo() {
		if (mGuidanceControl == null)
			return false;

		return mGuidanceControl.GetAvoidInfo();
	}

	/**
	 * @category 获取选线模块选择规避的交通工具、收费的描述信息
	 */
	public String GetAvoidTips() {
		if (mGuidanceControl == null)
			return null;

		return mGuidanceControl.GetAvoidTips();
	}
	
	/**
	  * @category 根据该路线索引返回该路线收费标记
	  * @param index 路线的ID
	  * @return true: 收费  false: 不收费
	 */
	 public boolean GetRouteTollMode(int index){
		 if (mGuidanceControl == null)
				return false;
		 
		 return mGuidanceControl.GetRouteTollMode(index);
	 }
	 
	/**
	  * @category 查路、算路后手动触发一次播报
	  * @return 是否播报成功
	 */
	 public boolean ManualPlaySound(){
		 if (mGuidanceControl == null)
				return false;
		 
		 return mGuidanceControl.ManualPlaySound();
	 }

	/**
	 * @category 设置算路的网络模式
	 * @param mode 算路网络模式
	 */
	public void SetCalcRouteNetMode(int mode) {
		 // Stores the caller's value, then maps it to two engine settings. Modes 1 and 3 become
		 // engine mode 1 with SetRouteSpec(false), and modes 0 and 2 become engine mode 0 with
		 // SetRouteSpec(true). Any other value is stored but reaches neither setting.
		 mCalRouteNetMode = mode;
		 if (  1 == mode || 3 == mode ){
			 mGuidanceControl.SetCalcRouteNetMode( 1 );
			 SetRouteSpec(false);
		 }else if( 2 == mode || 0 == mode  ){
			 mGuidanceControl.SetCalcRouteNetMode( 0 );
			 SetRouteSpec(true);
		 }
	}

	/**
	 * @category 获取算路的网络模式
	 * @return
	 */
	public int getCalcRouteNetMode() {
		return mCalRouteNetMode;
	}
	  
	/**
	  * @category 算路回头车
	  * @param guidePos 车头方向点
	 */
	public void calcReturnRoute( GeoPoint guidePos ){
		// Builds a route from the heading point, tagged mFrom 1, to the first node of the current
		// input, using the current mode and no history. An invalid point does nothing. With no
		// stored input only the heading node is passed, which checkRouteNodes rejects as fewer
		// than two points.
		boolean isValidPt = guidePos.isValid();
		if (  isValidPt ){
			RoutePlanNode headPt = new RoutePlanNode( guidePos , 1 , null, null);
			RoutePlanNode startPt = null;
			if ( mRoutePlanModel != null ){
				ArrayList<RoutePlanNode> mlist = mRoutePlanModel.getRouteInput();
				if ( mlist != null && mlist.size() > 0 ){
					startPt = mlist.get( 0 );
				}
			}
			ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>();
			list.add( headPt );
			if ( startPt != null ){
				list.add( startPt );
			}
			calcRouteWithCurrentMode( list , false );
		}
	}

	/**
	 * @category 对经过的点进行算路( 算路与之前一致 )
	 * @param list
	 */
	private void calcRouteWithCurrentMode( ArrayList<RoutePlanNode> list , boolean saveHistory ){
		// The mode is always the current mCalcMode; only the history flag varies between callers.
		checkNetworkAndCalc( list, mCalcMode , saveHistory  );
	}

	/**
	 * @category 设置算路起点
	 * @return true 成功 
	 */
	private boolean setStartPos( int x , int y ) {
		if (mGuidanceControl == null)
			return false;
		return mGuidanceControl.setStartPos(x, y);
	}
	
	/**
	 * @category 设置算路终点
	 * 
	 * @param poiList
	 *            经过点
	 * @return true 成功 false 失败
	 */
	private boolean setDestsPos( ArrayList<RoutePlanNode> poiList  ) {
		// A null or empty list fails without calling the engine, and doCalcRoute reports that as
		// fail type 7.
		if ( mGuidanceControl == null || poiList == null || poiList.size() == 0 )
			return false;
		return mGuidanceControl.setDestsPosNav( poiList );
	}

	/**
	 * @category 检查经过点的列表是否合法
	 * @param mlist
	 * @return 1=不合法（点数不在2到5之间或有未设置的点） 2=合法 4=相邻两点距离过近
	 */
	private int checkRouteNodes( ArrayList<RoutePlanNode> mlist ) {
		// Returns 1 for fewer than 2 or more than 5 nodes or for any null or unset node. Returns 4
		// when two neighbouring nodes are under 50 apart by RoutePlanUtil.geoSphereDistance, and 2
		// otherwise. Example: [A, null] returns 1, and [A, B] with A and B 30 apart returns 4.
		if (mlist == null || mlist.size() < 2
				|| mlist.size() > 5) {
			return 1;
		}

		int size = mlist.size();
		RoutePlanNode node;
		boolean isNodeSetted = true;
		for (int i = 0; i < size; ++i) {
			node = mlist.get(i);
			if (node != null) {
				isNodeSetted = node.isNodeSettedData();
			} else {
				isNodeSetted = false;
			}

			if (!isNodeSetted) {
				return 1;
			}
		}

		// 检查路由是否有重复点
		RoutePlanNode node1;
		RoutePlanNode node2;
		// Only neighbours are compared, so A, B, A with A and B far apart passes even though it
		// revisits A.
		for (int i = 0; i < size - 1; ++i) {
			node1 = mlist.get(i);
			node2 = mlist.get(i + 1);
			if ( node1 != null && node2 != null && RoutePlanUtil.geoSphereDistance( node1.getLongitudeE6(), node1.getLatitudeE6(), node2.getLongitudeE6(), node2.getLatitudeE6() ) < 50  ) {
				return 4;
			}
		}
		mLackOfDataText = "";
		return 2;
	}

	/**
	 * 获取算路时间
	 * @return
	 */
	private RoutePlanTime getRoutePlanTime() {
		return RoutePlanTimeUtil.getInstance().getRoutePlanTime();
	}

	/**
	 * @category 取消算路，返回的结果是异步的
	 * @param nRequestID
	 */
	private void cancelCalcRoute( int nRequestID ) {
		if (mGuidanceControl != null)
			mGuidanceControl.CancelCalcRoute(nRequestID);
	}

	/**
	 * @category 取消当前的算路请求
	 */
	public void cancleCalcRouteRequest() {
		// Cancels by the id of the last started request. isRoutePlanning is cleared at once rather
		// than when the asynchronous cancel completes, and only the single observer is told.
		LogUtil.e( "RoutePlan", "cancleCalcRouteRequest. mCalcRequestID = " + mCalcRequestID );
		cancelCalcRoute( mCalcRequestID );
		if ( mObserver != null ){
			mObserver.onRoutePlanCanceled();
		}
		isRoutePlanning = false;
	}

	/**
	 * @category 检查检测数据是否完备，当前总是返回false
	 * @param point
	 * @param districtInfo
	 * @return
	 */
	public boolean checkPointDataReady(GeoPoint point, DistrictInfo districtInfo) {
		return false;
	}

	/**
	 * @category 设置终点列表
	 * @param mlist
	 */
	public void setPointsToCalcRoute(ArrayList<RoutePlanNode> mlist) {
		// Public entry using the current mode with history saving on. Unlike the overload that
		// takes a net mode, it goes through the preference policy and the confirmation dialogs.
		checkNetworkAndCalc( mlist, mCalcMode, true  );
	}

	/**
	 * @category 重新设置算路模式
	 * @param mode
	 */
	public void setCalcMode(int mode) {
		// Only 1, 4, 8 and 32 are kept; any other value falls back to 1. doCalcRoute overwrites
		// the field again with each request's mode.
		switch (mode) {
		case 1:
		case 4:
		case 8:
		case 32: {
			mCalcMode = mode;
			break;
		}
		default: {
			mCalcMode = 1;
		}
		}
	}

	/**
	 * @category 获取算路模式
	 * @return
	 */
	public int getCalcMode() {
		return mCalcMode;
	}

	/**
	 * @category 存在两个点的时候可以算路
	 * @param srcPoint 起点
	 * @param desPoint 终点
	 */
	public void setEndToCalcRoute(RoutePlanNode srcPoint, RoutePlanNode desPoint) {
		// Missing or unset endpoints report fail type 5 as event (1, 6). Otherwise the pair goes
		// through the full network check with history saving on.
		if (srcPoint == null || desPoint == null || !srcPoint.isNodeSettedData()
				|| !desPoint.isNodeSettedData()) {
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			failArg.mFailType = 5;
			failArg.mFailText = getFailText( failArg.mFailType );
			notifyObservers( 1, 6, failArg );
		} else {
			ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>();
			list.add(srcPoint);
			list.add(desPoint);
			checkNetworkAndCalc( list, mCalcMode, true  );
		}
	}

	/**
	 * @category 获取路线详细信息
	 * @param bundle
	 * @return 路线详细信息
	 */
	public boolean getRouteData(Bundle bundle) {
		if (mGuidanceControl == null)
			return false;
		return mGuidanceControl.getRouteData(bundle);
	}

	/**
	 * @category 添加路线结果的观察者
	 * @param observer
	 */
	public void addRouteResultObserver( IRouteResultObserver observer) {
		if (observer == null) {
			LogUtil.e("RoutePlan", "The IRouteResultObserver is null when addObserver");
		}else{
			// Adds and removes take the list's lock. A duplicate add is logged and ignored, so
			// each observer appears at most once.
			synchronized (mObservers) {
				if (mObservers.contains(observer)) {
					LogUtil.e("RoutePlan", "IRouteResultObserver " + observer
							+ " is already added.");
				} else {
					mObservers.add(observer);
				}
			}
		}
	}

	/**
	 * @category 移除路线结果的观察者
	 * @param observer
	 */
	public void removeRouteResultObserver(IRouteResultObserver observer) {
		if (observer == null) {
			LogUtil.e( "RoutePlan", "The BNObserver is null." );
		}else{
			synchronized (mObservers) {
				// Looks up the index first so that removing an observer that was never added is
				// logged rather than passing unnoticed.
				final int index = mObservers.indexOf(observer);
				if (index == -1) {
					LogUtil.e("RoutePlan", "IRouteResultObserver " + observer
							+ " was not added.");
				} else {
					mObservers.remove(index);
				}
			}
		}
	}

	/**
	 * @category 加入经过点后重新算路
	 * @param trackedNode 起点
	 * @param searchPoi 经过点
	 * @return 是否发起算路
	 */
	public boolean setViaCalcRoute( RoutePlanNode trackedNode, SearchPoi searchPoi ){
		// searchPoi becomes a node tagged mFrom 7 before trackedNode is checked; either one being
		// null returns false.
		if (searchPoi == null) {
			return false;
		}
		RoutePlanNode poiNode = new RoutePlanNode( searchPoi.mViewPoint,
				7, searchPoi.mName, searchPoi.mAddress );

		if (trackedNode == null) {
			return false;
		}

		// 更新终点
		ArrayList<RoutePlanNode> mList = getRemainedDestList();
		// The remaining destinations come from getRemainedDestList, so via points already passed
		// are gone. Only 1 to 4 remaining nodes are accepted; otherwise false is returned without
		// calculating.
		int size = mList.size();
		if (size < 1
				|| size > 4) {
			return false;
		}
		boolean isReplaceCustomPoi = false; // 是否已经替换旧的经过点
		// When a node tagged 7 is already present, the first one is replaced in place, so the
		// point count stays the same.
		for (int i = 0; i < size; i++) {
			if (7 == mList.get(i).mFrom) {
				mList.remove(i);
				mList.add(i, poiNode);
				isReplaceCustomPoi = true;
				break;
			}
		}
		ArrayList<RoutePlanNode> nodeList = new ArrayList<RoutePlanNode>();
		nodeList.add(trackedNode);// 起点
		if (!isReplaceCustomPoi) {
			// Otherwise the new point goes right after the start. With 4 remaining nodes, the one
			// before the final destination is dropped so the route stays at 5 points. Example:
			// start + [V1, V2, V3, D] becomes start, P, V1, V2, D.
			if (size == 4) {
				mList.remove(size - 2);
			}
			nodeList.add(poiNode);
		}
		// Any null or unset remaining node aborts with false before a calculation starts. Via
		// changes never save history.
		for (int i = 0; i < mList.size(); i++) {
			RoutePlanNode node = mList.get(i);
			if (node == null) {
				return false;
			}
			if (!node.isNodeSettedData()) {
				return false;
			}
			nodeList.add(node);
		}

		calcRouteWithCurrentMode( nodeList , false );
		return true;
	}

	/**
	 * 设置当前可行驶的路线
	 * 
	 * @param isRoutePass
	 */
	public void SetRouteSpec(boolean isRoutePass) {
		if (mGuidanceControl != null) {
			mGuidanceControl.SetRouteSpec(isRoutePass);
		}
	}
	
	/**
	  * @category 设置备用经过点
	  * @param nodes 经过点
	  * @param mCalRouteNetMode 算路网络模式
	 */
	public boolean setPointsToCalcRoute( ArrayList<RoutePlanNode> nodes , int mCalRouteNetMode ){
		// Used by the result handler to resubmit the stored input with net mode 1. It skips the
		// preference policy and the dialogs, and in mode 1 it reports a missing connection only
		// through its false return.
		boolean isSet = false;
		// Step 1. 检查参数
		int checkResult = checkRouteNodes(nodes);
		if (checkResult == 1) {
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			failArg.mFailType = 1;
			failArg.mFailText = getFailText( failArg.mFailType );
			notifyObservers( 1, 6, failArg );
			return isSet;
		}else if( checkResult == 4 ){
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			failArg.mFailType = 10;
			failArg.mFailText = getFailText( failArg.mFailType );
			notifyObservers( 1, 6, failArg );
			return isSet;
		}
		
		// The parameter shadows the field of the same name. The field changes only through the
		// SetCalcRouteNetMode calls below, and never on a path that returns false.
		final int netMode = mCalRouteNetMode;
		switch (netMode) {
		// Mode 3 with a connection switches to mode 1; without one it falls through into the mode
		// 0 case. Mode 2 falls through into mode 1 unless checkResult is 3.
		case 3: {
			if( NetworkUtils.mConnectState != 0 ){
				SetCalcRouteNetMode( 1 );
				break;
			}
			// 无网络时按模式0处理
		}
		case 0: {
			// checkRouteNodes as shown returns 1, 2 or 4, and 1 and 4 have already returned. So
			// this case sends the lack-data notice (4, 8) and returns false.
			if ( checkResult != 3 ) {
				BNRoutePlanObserver.LackDataArg lackDataArg = new BNRoutePlanObserver.LackDataArg();
				lackDataArg.mLackDataText = mLackOfDataText;
				notifyObservers( 4, 8, lackDataArg );
				return isSet;
			}
			SetCalcRouteNetMode( 0 );
			break;
		}
		case 2: {
			if ( checkResult == 3 ) {
				SetCalcRouteNetMode( 0 );
				break;
			}
			// 否则按模式1处理
		}
		case 1: {
			if (NetworkUtils.mConnectState != 0) {
				SetCalcRouteNetMode( 1 );
				break;
			}
			return isSet;
		}
		default:
			return isSet;
		}// end of switch
		// Reached only after a net mode was set. The calculation uses mCalcMode with history
		// saving on.
		doCalcRoute( nodes, mCalcMode, true );
		isSet = true;
		return isSet;
	}
	
	public boolean zoomToRouteBound() {
		if (mGuidanceControl == null)
			return false;
		return mGuidanceControl.zoomToRouteBound();
	}
	
	public boolean zoomToRouteNodeBound(int nodeIndex) {
		if (mGuidanceControl == null)
			return false;
		return mGuidanceControl.zoomToRouteNodeBound(nodeIndex);
	}

	/**
	 * @category 设置路线结果的观察者
	 * @param observer
	 */
	public void setRouteResultObserver(IRouteResultObserver observer) {
		mObserver = observer;
	}

	/**
	  * @category 删除路线结果的观察者
	 */
	public void deleteRouteResultObserver() {
		this.mObserver = null;
	}
	
	// 设置导航PV统计，总是传入true
	public void setNaviPVStat( boolean isOfflineMode ){
		if( mGuidanceControl != null ){
			mGuidanceControl.setNaviPVStat( true );
		}
	}
	
	/**
	 * 获取剩余的终点列表
	 * @return
	 */
	public ArrayList<RoutePlanNode> getRemainedDestList() {
		// Reads mRoutePlanModel without a null check, so init must have run. The start node and
		// the passed destinations are skipped and the rest copied. Example: 4 input nodes with
		// getRemainedDests 2 give destsPassed (4 - 1) - 2 = 1, so nodes 2 and 3 are returned. When
		// the count is unavailable (-1), destsPassed is 0 and every node after the start is
		// returned.
		ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>();

		ArrayList<RoutePlanNode> sourceList = mRoutePlanModel.getRouteInput();
		int allNodesNum = sourceList.size();
		if (allNodesNum >= 2) {
			list.clear();
			int destsRemained = getRemainedDests();
			int destsPassed = destsRemained >= 0 ? (allNodesNum - 1)
					- destsRemained : 0;
			for (int i = 1; i < allNodesNum; i++) {
				if (i > 0 && destsPassed > 0) { // 剔除已经走过的经过点
					destsPassed--;
					continue;
				}
				// Both the list and each entry are newly created here, so setViaCalcRoute's remove
				// and add calls leave the model's input list unchanged.
				list.add(new RoutePlanNode(sourceList.get(i))); // 获取的不是引用
			}
		}

		return list;
	}

	/**
	 * 设置路线紧急事件的id
	 * @param isMrsl  是否猎鹰模式
	 * @param urgentId 紧急事件的id
	 */
	public void setIsMrslRoute(boolean isMrsl, String urgentId){
		if (mGuidanceControl != null){
			mGuidanceControl.setIsMrslRoute(isMrsl, urgentId);
		}
	}
	
	public int getRemainedDests() {
        int result = -1;
        // The engine fills a one-element array. The result stays -1 when there is no
        // GuidanceControl or getDestsRemained returns false.
        if (mGuidanceControl != null) {
                int[] remiandedDestArray = new int[] { 0 };
                boolean res = mGuidanceControl.getDestsRemained(remiandedDestArray);
                if (res) {
                        result = remiandedDestArray[0];
                }
        }

        return result;
    }
	
	/**
	 * 根据网络和算路模式进而重新算路
	 *
	 * @param nodes
	 *            算路的点
	 * @param calcRouteMode
	 *            算路模式
	 * @param saveHistory
	 *            是否保存到历史
	 */
	private void checkNetworkAndCalc(final ArrayList<RoutePlanNode> nodes,
									 final int calcRouteMode, final boolean saveHistory){
			// Started before validation and any dialog, and stopped only in the handler's non-yaw
			// success branch.
			mStopwatch.start();

			if ( mContext == null || mContext.get() == null ){
				return;
			}

			Context context = mContext.get();

			PreferenceHelper helper = PreferenceHelper.getInstance(context.getApplicationContext());
			// Both dialog flags default to true. The confirm listeners set them false only after a
			// click made while connected, so each dialog is offered until such a confirmation.
			boolean onlineDialog = helper.getBoolean("routeplan_show_online_dialog", true);
			boolean trafficHeader = helper.getBoolean("routeplan_show_avoid_trafficjam_dialog", true);

			// The policy comes from preferences, not from mCalRouteNetMode. Values 0 and 2 go
			// through the online dialog, and 1 and 3 go straight to the connection check. Any
			// other value leaves the net mode as it was before doCalcRoute.
			final int policy = helper.getInt("NAVI_RP_NET_MODE", 0);
      		int checkResult = checkRouteNodes(nodes);
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			switch (checkResult) {
				case 1:{
					failArg.mFailType = 1;
					failArg.mFailText = getFailText( failArg.mFailType );
					notifyObservers( 1, 6, failArg );
					return;
				}
				case 2:{
					if (policy == 0 || policy == 2) {
						// While the online dialog is enabled it takes precedence and defers the
						// calculation to its confirm button. Otherwise a missing connection sends
						// the lack-data notice (4, 8) and nothing starts.
						if (onlineDialog) {
							// 弹出窗口
							showOnlineDialog(context, nodes, calcRouteMode, saveHistory);
							return ;
						}
						if (NetworkUtils.mConnectState == 0){
							BNRoutePlanObserver.LackDataArg lackDataArg =  new BNRoutePlanObserver.LackDataArg();
							lackDataArg.mLackDataText = mLackOfDataText;
							notifyObservers( 4, 8, lackDataArg );
							return ;
						}
						SetCalcRouteNetMode( 1 );
					} else if (policy == 1 || policy == 3) {
						if (NetworkUtils.mConnectState == 0){
							BNRoutePlanObserver.LackDataArg lackDataArg =  new BNRoutePlanObserver.LackDataArg();
							lackDataArg.mLackDataText = mLackOfDataText;
							notifyObservers( 4, 8, lackDataArg );
							return ;
						}
						SetCalcRouteNetMode( 1 );
					}
					break;
				}
				case 3: {
					if (policy == 0 || policy == 2) {
						if (calcRouteMode == 32) {
							if (trafficHeader) {
								// 弹出窗口
								showAvoidTrafficJamDialog(context, nodes, calcRouteMode, saveHistory);
								return ;
							}
							if (NetworkUtils.mConnectState == 0) {
								failArg.mFailType = 3;
								failArg.mFailText = getFailText( failArg.mFailType );
								notifyObservers( 1, 6, failArg );
								return ;
							}
							SetCalcRouteNetMode( 1 );
							break;
						}
						SetCalcRouteNetMode( 0 );
					} else if (policy == 1 || policy == 3) {
						if (NetworkUtils.mConnectState == 0) {
							if (calcRouteMode != 32) {
								failArg.mFailType = 4;
								failArg.mFailText = getFailText( failArg.mFailType );
								notifyObservers( 1, 6, failArg );
								SetCalcRouteNetMode( 0 );
								break;
							}
							failArg.mFailType = 3;
							failArg.mFailText = getFailText( failArg.mFailType );
							notifyObservers( 1, 6, failArg );
							return ;
						}
						SetCalcRouteNetMode( 1 );
					}
					break;
				}
				case 4:{
					// Neighbouring nodes that are too close report fail type 10, and no
					// calculation is attempted.
					failArg.mFailType = 10;
					failArg.mFailText = getFailText( failArg.mFailType );
					notifyObservers( 1, 6, failArg );
					return;
				}
				default:
					break;
			}
			// doCalcRoute applies its own checks again: the net-mode rule for mode 32, node
			// filtering, and the in-progress guard.
			doCalcRoute( nodes , calcRouteMode, saveHistory );
		
	}

	/**
	 * 计算路线
	 *
	 * @param nodes           经过的点
	 * @param calcRouteMode   选线规则
	 * @param enableSaveHistory 算路结果是否要更新路径规划的历史
	 */
	final void doCalcRoute(final ArrayList<RoutePlanNode> nodes, final int calcRouteMode, final boolean enableSaveHistory) {
		LogUtil.e( "opt" , "calcRoute 1" + mStopwatch.toString() );
		if ( mContext == null || mContext.get() == null ){
			return;
		}

		Context context = mContext.get();
		
		// Mode 32 is refused with fail type 11 while the net mode is 0 or 2. This happens before
		// mCalcMode is assigned, so the previous mode stays in effect.
		if ((mCalRouteNetMode == 2 || mCalRouteNetMode == 0)
				&& 32 == calcRouteMode){
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			failArg.mFailType = 11;
			failArg.mFailText = getFailText( failArg.mFailType );
			notifyObservers( 1, 6, failArg );
			return;
		}

		// Records the request's mode so the result handler reads and counts the result under it.
		mCalcMode = calcRouteMode;
		BNStatisticsManager.onEvent( context, "20172", "20172" );

		ArrayList<RoutePlanNode> list = new ArrayList<RoutePlanNode>();
		// Null and unset nodes are dropped rather than rejected, so the list may shrink. If fewer
		// than 2 remain, the else branch at the end reports fail type 5.
		for (int i = 0; i < nodes.size(); ++i) {
			RoutePlanNode mNode = nodes.get(i);
			if ( mNode != null && mNode.isNodeSettedData()) {
				list.add(mNode);
			}
		}

		if (list != null && list.size() >= 2) {
			/** 首先设置起点 */
			boolean isStartPosSetted = setStartPos(list.get(0).mGeoPoint
					.getLongitudeE6(), list.get(0).mGeoPoint.getLatitudeE6());
			// The first kept node is the start, and the rest become the engine's destination list
			// in order; either call failing reports fail type 6 or 7.
			if (!isStartPosSetted) {
				BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
				failArg.mFailType = 6;
				failArg.mFailText = getFailText( failArg.mFailType );
				notifyObservers( 1, 6, failArg );
				return;
			} else {
				/** 设置经过点或列表 */
				ArrayList<RoutePlanNode> routeNodes = new ArrayList<RoutePlanNode>();

				/** 设置终点列表 */
				int nodeSize = list.size();
				for (int i = 1; i < nodeSize; i++) { // 从起点后一个点开始
					RoutePlanNode mNode = list.get(i);
					routeNodes.add(mNode);
				}

				boolean isRouteNodesSetted = setDestsPos(routeNodes);
				if (!isRouteNodesSetted) {// 经过点设置失败
					BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
					failArg.mFailType = 7;
					failArg.mFailText = getFailText( failArg.mFailType );
					notifyObservers( 1, 6, failArg );
					return;
				} else {// 经过点设置成功

					// The start and destinations have already been pushed to the engine at this
					// point. A request made while one is in progress returns here with no observer
					// call and no model update.
					if (isRoutePlanning) { 
						// 正在算路中
						return;
					}
					
					// Via points are the kept nodes minus the start and the final destination; for
					// example, 4 nodes give 2.
					int mViaNodeNum = nodeSize - 2;
					BNStatisticsManager.onEvent( context , "20177" , "" + mViaNodeNum );
					// 更新算路输入并清除旧的算路结果
					if (mRoutePlanModel != null){
						// The model's input is replaced with the filtered list and old results are
						// dropped before the request, so the handler's resubmit path sends exactly
						// these nodes.
						mRoutePlanModel.setRouteInput( list ); // 设置起点和经过点
						mRoutePlanModel.clearRouteResult(); // 设置新的点之后，要清除旧的算路结果
					}
					
					if( enableSaveHistory ){
						/** 保存经过点和终点到历史 */
						NaviHistoryModel naviHistoryDB = NaviHistoryModel.getInstance(context);
						for (int i = 0; i < routeNodes.size(); i++) {
							RoutePlanNode node = routeNodes.get(i);
							// Only destinations whose mFrom is 4, 5, 1 or 6 are written to
							// history; the start node is never among them.
							if (node.mFrom == 4
									|| node.mFrom == 5
									|| node.mFrom == 1
									|| node.mFrom == 6) {
								naviHistoryDB.addNaviHistory(node);
							} else {
								continue;
							}
						}
					}

					EnableRoadCondition(true);
					LogUtil.e("RoutePlan", "RoutePlaner.calcMode = " + calcRouteMode);
					
					// Sets the plan-time validity flag from the current net mode just before the
					// plan time is read for the request.
					updateRoutePlanTimeValid();

					if (mObserver != null) {
						mObserver.onRoutePlanStart();
					}
					LogUtil.e( "opt" , "calcRoute 1" + mStopwatch.toString() );
					if (mCalRouteNetMode != 1 && mCalRouteNetMode != 3) {
						 switch ( mCalcMode ) {
						 case 1:
							 BNStatisticsManager.onEvent( context , "30009", "30009" );
							 break;
						 case 4:
							 BNStatisticsManager.onEvent( context , "30011", "30011" );
							 break;
						 case 8:
							 BNStatisticsManager.onEvent( context , "30010", "30010" );
							 break;
						 default:
							break;
						 }
					} else {
						BNStatisticsManager.onEvent(context, "20178", "20178");
						 switch ( mCalcMode ) {
						 case 1:
							 BNStatisticsManager.onEvent( context , "30005", "30005" );
							 break;
						 case 4:
							 BNStatisticsManager.onEvent( context , "30007", "30007" );
							 break;
						 case 8:
							 BNStatisticsManager.onEvent( context , "30006", "30006" );
							 break;
						 case 32:
							 BNStatisticsManager.onEvent( context , "30008", "30008" );
							 break;
						default:
							break;
						 }
					}

					// 发起算路
					mCalcRequestID = request_CalcRoute( mCalcMode , false , getRoutePlanTime() );
					LogUtil.e( "RoutePlan", "calcRoute. mCalcRequestID = " + mCalcRequestID );
					// A negative id, including -1 when GuidanceControl is gone, reports fail type
					// 8. isRoutePlanning stays false, so the next attempt is not blocked, and the
					// model already holds the new input with no result.
					if (mCalcRequestID < 0) {
						// 启动算路失败
						BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
						failArg.mFailType = 8;
						failArg.mFailText = getFailText( failArg.mFailType );
						notifyObservers( 1, 6, failArg );
						return;
					} else {
						// 启动算路成功
						notifyObservers( 1, 1, null );
						// 表明准备算路
						isRoutePlanning = true;
					}
				}
			}
		} else {
			BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
			failArg.mFailType = 5;
			failArg.mFailText = getFailText( failArg.mFailType );
			notifyObservers( 1, 6, failArg );
		}
	}
	
	/**
	 * <I>当前正在算路中</I>
	 */
	boolean isRoutePlanning = false;
	
	/**
	 * 更新有效路线时间标记
	 */
	private void updateRoutePlanTimeValid(){
		// Modes 0 and 2 copy the time-set state into the validity flag, and modes 1 and 3 always
		// mark it valid. Any other value leaves the flag unchanged.
		if ( mCalRouteNetMode == 0 ||
				2 == mCalRouteNetMode ){
			if ( RoutePlanTimeUtil.getInstance().getTimeSetState() ){
				RoutePlanTimeUtil.getInstance().setRoutePlanTimeValid( true );
			}else{
				RoutePlanTimeUtil.getInstance().setRoutePlanTimeValid( false );
			}
		}else if( 1 == mCalRouteNetMode || 
				3 == mCalRouteNetMode ){
			RoutePlanTimeUtil.getInstance().setRoutePlanTimeValid( true );
		}
	}
	
	/**
	  * @category 获取缺少数据的省份标记
	  * @param lackFlags 各省份是否缺少数据
	 */
	public boolean getLackOfData(boolean[] lackFlags ){
		// Fills the caller's array. A false return, including when GuidanceControl is gone, makes
		// getErrorText use the generic failure text.
		if (mGuidanceControl == null) {
			return false;
		}
		
		return mGuidanceControl.getLackOfData( lackFlags );
	}

	/**
	 * Shared by checkNetworkAndCalc, which starts it, and the success handler, which stops it and
	 * turns its ticks into duration statistics.
	 */
	Stopwatch mStopwatch = new Stopwatch();
	
	private void showOnlineDialog(final Context context, final ArrayList<RoutePlanNode> nodes
			, final int calcRouteMode, final boolean enableSaveHistory){
		// Nothing is calculated here. A ConfirmArg is sent as (2, 8), and the calculation waits
		// for its listener, which keeps the original nodes, mode and history flag.
		BNRoutePlanObserver.ConfirmArg confirmArg = new BNRoutePlanObserver.ConfirmArg();
		confirmArg.mConfirmListener = new View.OnClickListener() {	
		@Override
		public void onClick(View arg0) {
			// Connectivity is checked at click time, not when the dialog was offered. Without a
			// connection the click reports fail type 2 and the preference stays on, so the dialog
			// will be offered again.
			if( NetworkUtils.mConnectState == 0 ){
				BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
				failArg.mFailType = 2;
				failArg.mFailText = getFailText(failArg.mFailType);
				notifyObservers(1, 6, failArg);
				return;
			}else{
				notifyObservers(2, 9, null);
				// Forces net mode 1 before calculating, whatever the stored policy was, and turns
				// the dialog off only after the calculation has been requested.
				SetCalcRouteNetMode( 1 );
				doCalcRoute(nodes, calcRouteMode, enableSaveHistory);
				PreferenceHelper.getInstance(context.getApplicationContext()).putBoolean("routeplan_show_online_dialog", false);
			}			
		}
		};
		
		notifyObservers(2, 8, confirmArg);
	}
	
	private void showAvoidTrafficJamDialog(final Context context, final ArrayList<RoutePlanNode> nodes,
			final int calcRouteMode, final boolean enableSaveHistory) {
		// Same flow as the online dialog but with event type 3, sending (3, 8) to offer and (3, 9)
		// on a connected click, and with its own preference flag.
		BNRoutePlanObserver.ConfirmArg confirmArg = new BNRoutePlanObserver.ConfirmArg();
		confirmArg.mConfirmListener = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LogUtil.e("RoutePlan", "mConfirmListener onClick mConnectState=" + NetworkUtils.mConnectState);
				if( NetworkUtils.mConnectState == 0 ){
					BNRoutePlanObserver.FailArg failArg = new BNRoutePlanObserver.FailArg();
					failArg.mFailType = 2;
					failArg.mFailText = getFailText(failArg.mFailType);
					notifyObservers(1, 6, failArg);
					return;
				}else{
					notifyObservers(3, 9, null);
					SetCalcRouteNetMode( 1 );
					doCalcRoute(nodes, calcRouteMode, enableSaveHistory);
					PreferenceHelper.getInstance(context.getApplicationContext()).putBoolean("routeplan_show_avoid_trafficjam_dialog", false);
				}			
			}
		};
		
		notifyObservers(3, 8, confirmArg);
	}
	
	/**
	 * 设置算路统计地址
	 */
	public void setRoutePlanStatistcsUrl( String logFileDirStr ){
		if ( mGuidanceControl != null  ){
			mGuidanceControl.setRoutePlanStatistcsUrl( logFileDirStr );
		}
	}

	/**
	 * 得到错误描述信息
	 * @param error 错误类型
	 * @return
	 */
	final String getFailText( int error ){
		// Maps the internal fail types 1 to 11 to resource strings. Any other value falls back to
		// the generic calculation-failed text. Example: type 10 gives
		// nsdk_string_rp_toast_fail_too_close.
		int resId = -1;
		
		switch( error ){
		case 1:
			resId = R$string.nsdk_string_rp_start_or_dest_invalid;
			break;
		case 2:
			resId = R$string.nsdk_string_rp_toast_network_unconnected;
			break;
		case 3:
			resId = R$string.nsdk_string_rp_avoid_trafficjam_error;
			break;
		case 4:
			resId = R$string.nsdk_string_rp_on2off_network_error;
			break;
		case 5:
			resId = R$string.nsdk_string_rp_toast_route_node_not_complete;
			break;
		case 6:
			resId = R$string.nsdk_string_rp_toast_set_start_failed;
			break;
		case 7:
			resId = R$string.nsdk_string_rp_toast_set_end_failed;
			break;
		case 8:
			resId = R$string.nsdk_string_rp_toast_calc_route_failed;
			break;
		case 9:
			resId = R$string.nsdk_string_rp_toast_loc_invalid;
			break;
		case 10:
			resId = R$string.nsdk_string_rp_toast_fail_too_close;
			break;
		case 11:
			resId = R$string.nsdk_string_rp_toast_offline_avoid_tafficjam_error;
			break;
		default:
			resId = -1;
			break;
		}

		String resultStr = "";
		if ( resId != -1 ){
			 resultStr = JarUtils.getResources().getString( resId );
		}else{
			 resultStr = JarUtils.getResources().getString( R$string.nsdk_string_rp_toast_calc_route_failed );
		}
		return resultStr;
	}

	/**
	 * 得到算路引擎返回错误码的描述信息
	 * @param errorCode 错误码
	 * @return
	 */
	final String getErrorText( int errorCode ){
		// Maps engine codes to strings for the (1, 7) failure event. The five codes from 16777216
		// to 1073741824, and any unlisted code, fall back to the generic calculation-failed text.
		int resId = -1;

		switch( errorCode ){
		case -2147483647:
			resId = R$string.nsdk_string_rp_toast_fail_start_deviate;
			break;
		case -2147483646:
			resId = R$string.nsdk_string_rp_toast_fail_dest1_deviate;
			break;
		case -2147483645:
			resId = R$string.nsdk_string_rp_toast_fail_dest2_deviate;
			break;
		case -2147483644:
			resId = R$string.nsdk_string_rp_toast_fail_dest3_deviate;
			break;
		case -2147483643:
			resId = R$string.nsdk_string_rp_toast_fail_dest4_deviate;
			break;
		case -2147483642:
			resId = R$string.nsdk_string_rp_toast_fail_dest5_deviate;
			break;
		case -2147483641:
			resId = R$string.nsdk_string_rp_toast_fail_too_close;
			break;
		case -2147483632: {
			// 缺少数据时提示缺少的省份
			boolean[] lackFlags = new boolean[35];
			// For this code the engine fills 35 flags. Flag 0 set gives the
			// start-or-destination-invalid text; otherwise the flagged provinces are listed. When
			// getLackOfData returns false, the generic text is used.
			if ( getInstance().getLackOfData( lackFlags ) ){
				return lackFlags[0] ? JarUtils.getResources().getString( R$string.nsdk_string_rp_start_or_dest_invalid ) : getLackProvincesText( lackFlags );
			}
			resId = -1;
			break;
		}
		case 1:
			resId = R$string.nsdk_string_rp_toast_fail_low_version;
			break;
		case 2:
			resId = R$string.nsdk_string_rp_toast_fail_wrong_version;
			break;
		case 3:
			resId = R$string.nsdk_string_rp_toast_fail_no_start;
			break;
		case 4:
			resId = R$string.nsdk_string_rp_toast_fail_no_stop;
			break;
		case 5:
			resId = R$string.nsdk_string_rp_toast_fail_wrong_coord;
			break;
		case 6:
			resId = R$string.nsdk_string_rp_toast_fail_calc_fail;
			break;
		case 16777216:
		case 268435456:
		case 536870912:
		case 805306368:
		case 1073741824:
			resId = -1;
			break;
		case 1342177280:
			resId = R$string.nsdk_string_rp_toast_fail_calc_cancel;
			break;
		default:
			resId = -1;
			break;
		}

		String resultStr = "";
		if ( resId != -1 ){
			 resultStr = JarUtils.getResources().getString( resId );
		}else{
			 resultStr = JarUtils.getResources().getString( R$string.nsdk_string_rp_toast_calc_route_failed );
		}
		return resultStr;
	}

}
