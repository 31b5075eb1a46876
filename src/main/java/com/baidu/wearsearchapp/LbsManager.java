/*
 * Keeps one shared location client and the map search objects, and turns location fixes, route
 * plans and nearby-POI results into JSON strings sent as app broadcasts. Callers get the singleton
 * and call locateOnce; onReceiveLocation then stores the latest fix, saves its city and broadcasts
 * an update. searchRoute and searchPoi query from that stored fix, except that searchRoute keeps
 * the caller's start node in node-to-node mode. Each route callback takes a suggest-address,
 * result or no-result path, and the send methods copy SDK objects into JSON extras. POI results
 * widen the radius in 1000 m steps until ten POIs come back or 5000 m is reached, then start one
 * detail search per POI.
 */
package com.baidu.wearsearchapp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.TaxiInfo;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.SuggestAddrInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.wearsearchapp.util.Constants;
import com.common.prefs.PreferenceHelper2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for location fixes, route plans and POI searches, so every SDK callback
 * lands in this one object and reads its shared fields.
 */
public class LbsManager implements BDLocationListener, OnGetRoutePlanResultListener, OnGetPoiSearchResultListener {
	
	/**
	 * Created lazily by getInstance; the Context passed on that first call is kept for the life of
	 * the process.
	 */
	private static LbsManager instance = null;
	private Context context = null;
	/**
	 * Latest non-null fix; stays null until the first callback, and the getters fall back to 400.0
	 * or the saved city while it is null.
	 */
	private BDLocation location = null;
	private LocationClient locationClient = null;
	/**
	 * Read on every fix: when true, the client is stopped after the first non-null location,
	 * otherwise the client keeps its 60 s scan cycle.
	 */
	private boolean stopAfterFirstFix = false;
	/**
	 * Echoed into every route broadcast so receivers can tell a node-to-node plan from one that
	 * starts at the current fix.
	 */
	private boolean isNodeToNode = false;
	private RoutePlanSearch routeSearch = null;
	private PoiSearch poiSearch = null;
	/**
	 * Current nearby-search radius in metres; searchPoi resets it to 1000 and expandSearchRadius
	 * adds 1000 per retry.
	 */
	private int searchRadius = 1000;
	/**
	 * Kept so that expandSearchRadius can repeat the same query with a wider radius.
	 */
	private String keyword = "";


	
	/**
	 * Degrees to radians, e.g. 180 becomes π.
	 */
	private double rad(double d) {
		return d * Math.PI / 180.0;
	}

	// 根据经纬度算出距离
	private int calcDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
		double radLat1 = rad(latitude1);
		double radLat2 = rad(latitude2);
		double latDiff = radLat1 - radLat2;
		double longDiff = rad(longitude1) - rad(longitude2);
		// Haversine central angle in radians: 2·asin(√(sin²(Δlat/2) + cos lat1·cos
		// lat2·sin²(Δlng/2))).
		double dis = 2 * Math.asin(
				Math.sqrt(Math.pow(Math.sin(latDiff / 2), 2)
						+ Math.cos(radLat1) * Math.cos(radLat2)
						* Math.pow(Math.sin(longDiff / 2), 2)));
		// Scales the angle by an earth radius of 6378137 m; points 0.01° of latitude apart give
		// about 1.745e-4 rad, or about 1113.19 m.
		dis = dis * 6378137;
		// Math.round returns a long, and dividing by 10000L is integer division, so the fraction
		// is dropped: 1113.19 m becomes 11131900/10000 = 1113, and the int cast returns 1113.
		dis = Math.round(dis * 10000D) / 10000L;
		
		return (int)dis;
	}

	/**
	 * synchronized, so two threads racing on the first call cannot build two clients.
	 */
	public static synchronized LbsManager getInstance(Context context) {
		if (null == instance) {
			instance = new LbsManager(context);
		}
		return instance;
	}

	/**
	 * The listener is registered once here; the client does not start until locateOnce calls
	 * startLocating.
	 */
	private LbsManager(Context context) {
		this.context = context;
		locationClient = new LocationClient(this.context);
		locationClient.registerLocationListener(this);
	}

	public void reset() {
	}

	/**
	 * Stops fixes whatever stopAfterFirstFix says; the last stored location stays available to the
	 * getters.
	 */
	public void stopLocating() {
		locationClient.stop();
	}

	/**
	 * 
	 * @param stop 默认为false, 即持续定位
	 */
	public void locateOnce(boolean stop) {
		// The flag must be set before starting, because onReceiveLocation reads it on the first
		// fix.
		stopAfterFirstFix = stop;
		startLocating();
	}

	/**
	 * Builds fresh options on every call, so each locateOnce replaces any earlier settings before
	 * start().
	 */
	private void startLocating() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setLocationMode(LocationMode.Battery_Saving);
		// bd09ll is the same coordinate type that getLocationParams reports, so the stored
		// coordinates and that string agree.
		option.setCoorType("bd09ll");
		// Requests a fix every 60 s; only stopAfterFirstFix or stopLocating ends the cycle.
		option.setScanSpan(60 * 1000);
		// Address data is what gives getCity a value in onReceiveLocation.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * type picks driving, transit or walking; city is used only by the transit search, and in
	 * node-to-node mode both nodes come from the caller.
	 */
	public void searchRoute(int type, String city, PlanNode startNode, PlanNode endNode, boolean isNodeToNode) {
		this.isNodeToNode = isNodeToNode;
		// Each call destroys the previous planner, so only the newest route request is left with a
		// live search object.
		if (routeSearch != null) {
			routeSearch.destroy();
		}
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		// Outside node-to-node mode the caller's startNode is replaced by the stored fix, which is
		// 400.0/400.0 if no fix has arrived yet.
		if (!this.isNodeToNode) {//不是选择节点,从当前位置开始规划路线
			startNode = PlanNode.withLocation(new LatLng(getLatitude(), getLongitude()));
		}
		// A type that matches none of the three constants starts no search, so no route broadcast
		// follows.
		switch (type) {
		case Constants.LBS_ROUTE_TYPE_DRIVING:
			routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
			break;
		case Constants.LBS_ROUTE_TYPE_TRANSIT:
			routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city(city).to(endNode));
			break;
		case Constants.LBS_ROUTE_TYPE_WALKING:
			routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
			break;
		}
	}

	/**
	 * Starts a fresh nearby search at 1000 m around the stored fix; onGetPoiResult may then widen
	 * it through expandSearchRadius.
	 */
	public void searchPoi(String query) {
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		this.keyword = query;
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		// Resetting here means a new query never inherits a radius widened by the previous one.
		searchRadius = 1000;
		poiSearch.searchNearby(
				new PoiNearbySearchOption().keyword(keyword)
				.location(new LatLng(getLatitude(), getLongitude()))
				.radius(searchRadius)
				.sortType(PoiSortType.distance_from_near_to_far)
				.pageCapacity(10)
				.pageNum(0));
	}

	/**
	 * Null fixes are only logged, so the previous location and the saved city are left unchanged.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			this.location = location;
			// Saving the city lets getCity answer after a restart, before any new fix arrives.
			PreferenceHelper2.getInstance().putString("history_city_name", this.location.getCity());
			// Stops after this first non-null fix only when locateOnce(true) was called; otherwise
			// updates keep coming every 60 s.
			if (stopAfterFirstFix) {
				locationClient.stop();
			}
			// The broadcast goes out on every non-null fix, including fixes that arrive while the
			// client keeps running.
			context.sendBroadcast(new Intent("intent.action.location_is_update"));
		} else {
			Log.e("LocationManager", "location is null");
		}

	}

	/**
	 * 获得定位参数
	 * @return H_LOC_APP=
	 */
	public String getLocationParams() {
		// Returns null when there is no fix yet; otherwise returns "H_LOC_APP=" followed by a JSON
		// object with longitude, latitude and coordtype.
		String locationStr = null;
		if (location != null) {
			JSONObject bodyObj = new JSONObject();
			try {
				// The + "" turns the doubles into strings, so the JSON holds quoted numbers.
				bodyObj.put("longitude", location.getLongitude() + "");
				bodyObj.put("latitude", location.getLatitude() + "");
				bodyObj.put("coordtype", "bd09ll");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			locationStr = "H_LOC_APP=" + bodyObj.toString();
		}
		return locationStr;
	}

	/**
	 * Ambiguous addresses go to the suggestion path, success goes to the driving serializer, and
	 * any other error code sends the route no-result broadcast.
	 */
	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			sendSuggestAddress(result);
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			sendDrivingResult(result);
		} else if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			sendRouteNoResult();
		}
	}

	/**
	 * Shared by all three route types; instanceof picks the subtype that carries the
	 * SuggestAddrInfo.
	 */
	private void sendSuggestAddress(SearchResult result) {
		JSONObject jRoot = null;
		List<PoiInfo> suggestStartNodeList = null;
		List<PoiInfo> suggestEndNodeList = null;
		SuggestAddrInfo suggestAddrInfo = null;
		try {
			if (result instanceof TransitRouteResult) {
				suggestAddrInfo = ((TransitRouteResult)result).getSuggestAddrInfo();
			} else if (result instanceof WalkingRouteResult) {
				suggestAddrInfo = ((WalkingRouteResult)result).getSuggestAddrInfo();
			} else if (result instanceof DrivingRouteResult) {
				suggestAddrInfo = ((DrivingRouteResult)result).getSuggestAddrInfo();
			}
			// With no suggestion info, jRoot stays null and the method ends in the no-result
			// broadcast.
			if (suggestAddrInfo != null) {
				suggestEndNodeList = suggestAddrInfo.getSuggestEndNode();
				suggestStartNodeList = suggestAddrInfo.getSuggestStartNode();
				jRoot = new JSONObject();
				
				//startNodes
				JSONArray startNodes = new JSONArray();
				if (suggestStartNodeList != null) {
					for (int i = 0; i < suggestStartNodeList.size(); i++) {
						PoiInfo poi = suggestStartNodeList.get(i);
						JSONObject jPoi = new JSONObject();
						jPoi.put("address", poi.address);
						jPoi.put("city", poi.city);
						jPoi.put("name", poi.name);
						jPoi.put("latitude", poi.location.latitude);
						jPoi.put("longitude", poi.location.longitude);
						startNodes.put(i, jPoi);
					}
				}
				
				//endNodes
				JSONArray endNodes = new JSONArray();
				if (suggestEndNodeList != null) {
					for (int i = 0; i < suggestEndNodeList.size(); i++) {
						PoiInfo poi = suggestEndNodeList.get(i);
						JSONObject jPoi = new JSONObject();
						jPoi.put("address", poi.address);
						jPoi.put("city", poi.city);
						jPoi.put("name", poi.name);
						jPoi.put("latitude", poi.location.latitude);
						jPoi.put("longitude", poi.location.longitude);
						endNodes.put(i, jPoi);
					}
				}
				
				jRoot.put("startNodes", startNodes);
				jRoot.put("endNodes", endNodes);
			}
		} catch (JSONException e) {
			// A null PoiInfo location also lands here; if that happens before the arrays are
			// added, jRoot is still "{}" and counts as no result.
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Null or "{}" both mean nothing was serialized; otherwise receivers get startNodes and
		// endNodes arrays plus the node-to-node flag.
		if (jRoot == null || jRoot.toString().equals("{}")) {
			sendRouteNoResult();
		} else {
			//当查询未找到路线时, 返回选择起始点和目标点的建议地址
			Intent intent = new Intent("intent.action.lbs_suggest_address");
			intent.putExtra("key_lbs_route_suggest_json", jRoot.toString());
			intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Builds {taxi_info, route_lines:[{title, distance, duration, endpoints, all_step:[...]}]}
	 * from the driving result and broadcasts it as one JSON string.
	 */
	private void sendDrivingResult(DrivingRouteResult result) {
		JSONObject jRoot = null;
		try {
			jRoot = new JSONObject();
			final String BLANK = "";
			//taxi info
			JSONObject jTaxi = new JSONObject();
			// Driving has no taxi data, so these empty strings only give the JSON the same
			// taxi_info keys that the transit result fills from TaxiInfo.
			jTaxi.put("descrption", BLANK);
			jTaxi.put("distance", BLANK);
			jTaxi.put("duration", BLANK);
			jTaxi.put("perKMPrice", BLANK);
			jTaxi.put("startPrice", BLANK);
			jTaxi.put("totalPrice", BLANK);
			jRoot.put("taxi_info", jTaxi);
			
			
			//all route lines	routeLines
			JSONArray jAllTransitLine = new JSONArray();
			// Each route line becomes one object; the steps keep the SDK's order, and step indexes
			// are not written to the JSON.
			List<DrivingRouteLine> routeLines = result.getRouteLines();
			for (int i = 0; i < routeLines.size(); i++) {
				DrivingRouteLine transiLine = routeLines.get(i);
				JSONObject jTransitLine = new JSONObject();
				jTransitLine.put("title", transiLine.getTitle());
				jTransitLine.put("distance", transiLine.getDistance());
				jTransitLine.put("duration", transiLine.getDuration());
				jTransitLine.put("starting", transiLine.getStarting().getTitle());
				jTransitLine.put("terminal", transiLine.getTerminal().getTitle());
				jTransitLine.put("start_lat", transiLine.getStarting().getLocation().latitude);
				jTransitLine.put("start_lng", transiLine.getStarting().getLocation().longitude);
				jTransitLine.put("end_lat", transiLine.getTerminal().getLocation().latitude);
				jTransitLine.put("end_lng", transiLine.getTerminal().getLocation().longitude);
				
				
				// 所有节点 allStep
				List<DrivingRouteLine.DrivingStep> allStep = transiLine.getAllStep();
				JSONArray jAllStep = new JSONArray();
				for (int j = 0; j < allStep.size(); j++) {
					DrivingRouteLine.DrivingStep step = allStep.get(j);
					JSONObject jStep = new JSONObject();
					jStep.put("distance", step.getDistance());
					jStep.put("duration", step.getDuration());
					jStep.put("instructions", step.getInstructions());
					jStep.put("en_instructions", step.getEntraceInstructions());
					jStep.put("ex_instructions", step.getExitInstructions());
					jStep.put("direction", step.getDirection());
					jStep.put("turnsNum", step.getNumTurns());
					jAllStep.put(jStep);
				}
				jTransitLine.put("all_step", jAllStep);
				jAllTransitLine.put(jTransitLine);
			}
			jRoot.put("route_lines", jAllTransitLine);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		// Because taxi_info is put first, jRoot is not "{}" once that put succeeds, so an
		// exception while reading route lines still sends a driving broadcast, one whose JSON has
		// no route_lines.
		if (jRoot == null || jRoot.toString().trim().equals("{}")) {
			sendRouteNoResult();
		} else {
			Intent intent = new Intent("intent.action.lbs_driving_result");
			intent.putExtra("key_lbs_route_driving_json", jRoot.toString());
			intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
			context.sendBroadcast(intent);
		}
		
	}

	/**
	 * Same three-way dispatch as the driving callback, sending to the transit serializer.
	 */
	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			sendSuggestAddress(result);
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			sendTransitResult(result);
		} else if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			sendRouteNoResult();
		}
	}

	/**
	 * Same JSON layout as driving, except that taxi_info is filled from real TaxiInfo and each
	 * step carries step_type and vehicle_info.
	 */
	private void sendTransitResult(TransitRouteResult result) {
		JSONObject jRoot = null;
		try {
			jRoot = new JSONObject();
			
			//taxi info
			TaxiInfo taxiInfo = result.getTaxiInfo();
			// taxi_info is left out when the SDK gives none; then an early exception leaves jRoot
			// as "{}", which counts as no result.
			if (taxiInfo != null) {
				JSONObject jTaxi = new JSONObject();
				jTaxi.put("descrption", taxiInfo.getDesc());
				jTaxi.put("distance", taxiInfo.getDistance());
				jTaxi.put("duration", taxiInfo.getDuration());
				jTaxi.put("perKMPrice", taxiInfo.getPerKMPrice());
				jTaxi.put("startPrice", taxiInfo.getStartPrice());
				jTaxi.put("totalPrice", taxiInfo.getTotalPrice());
				jRoot.put("taxi_info", jTaxi);
			}
			
			
			//all transit line	routeLines
			JSONArray jAllTransitLine = new JSONArray();
			List<TransitRouteLine> routeLines = result.getRouteLines();
			for (int i = 0; i < routeLines.size(); i++) {
				TransitRouteLine transiLine = routeLines.get(i);
				JSONObject jTransitLine = new JSONObject();
				jTransitLine.put("title", transiLine.getTitle());
				jTransitLine.put("distance", transiLine.getDistance());
				jTransitLine.put("duration", transiLine.getDuration());
				jTransitLine.put("starting", transiLine.getStarting().getTitle());
				jTransitLine.put("terminal", transiLine.getTerminal().getTitle());
				jTransitLine.put("start_lat", transiLine.getStarting().getLocation().latitude);
				jTransitLine.put("start_lng", transiLine.getStarting().getLocation().longitude);
				jTransitLine.put("end_lat", transiLine.getTerminal().getLocation().latitude);
				jTransitLine.put("end_lng", transiLine.getTerminal().getLocation().longitude);
				
				
				// 所有节点 allStep
				List<TransitRouteLine.TransitStep> allStep = transiLine.getAllStep();
				JSONArray jAllStep = new JSONArray();
				for (int j = 0; j < allStep.size(); j++) {
					TransitRouteLine.TransitStep step = allStep.get(j);
					JSONObject jStep = new JSONObject();
					jStep.put("distance", step.getDistance());
					jStep.put("duration", step.getDuration());
					jStep.put("instructions", step.getInstructions());
					
					VehicleInfo vehicle = step.getVehicleInfo();
					JSONObject jVehicle = new JSONObject();
					// Only bus and subway steps read VehicleInfo; they are labelled busline or
					// subway.
					if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE 
							|| step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.SUBWAY) {
						if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
							jStep.put("step_type", "busline");
						} else {
							jStep.put("step_type", "subway");
						}
						jVehicle.put("title", vehicle.getTitle());
						jVehicle.put("passStationNum", vehicle.getPassStationNum());
						jVehicle.put("totalPrice", vehicle.getTotalPrice());
						jVehicle.put("zonePrice", vehicle.getZonePrice());
					} else {
						// Every other step type is labelled walking, and its vehicle_info stays an
						// empty object.
						jStep.put("step_type", "walking");
					}
					
					// vehicle_info is always present, so receivers can read it without checking
					// whether the key exists.
					jStep.put("vehicle_info", jVehicle);
					jAllStep.put(jStep);
				}
				jTransitLine.put("all_step", jAllStep);
				jAllTransitLine.put(jTransitLine);
			}
			jRoot.put("route_lines", jAllTransitLine);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		if (jRoot == null || jRoot.toString().trim().equals("{}")) {
			sendRouteNoResult();
		} else {
			Intent intent = new Intent("intent.action.lbs_transit_result");
			intent.putExtra("key_lbs_route_transit_json", jRoot.toString());
			intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * Same three-way dispatch as the driving callback, sending to the walking serializer.
	 */
	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			sendSuggestAddress(result);
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			sendWalkingResult(result);
		} else if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			sendRouteNoResult();
		}
	}

	/**
	 * Mirrors sendDrivingResult, with the same placeholder taxi_info, but walking steps carry no
	 * turnsNum field.
	 */
	private void sendWalkingResult(WalkingRouteResult result) {
		JSONObject jRoot = null;
		try {
			jRoot = new JSONObject();
			final String BLANK = "";
			//taxi info
			JSONObject jTaxi = new JSONObject();
			jTaxi.put("descrption", BLANK);
			jTaxi.put("distance", BLANK);
			jTaxi.put("duration", BLANK);
			jTaxi.put("perKMPrice", BLANK);
			jTaxi.put("startPrice", BLANK);
			jTaxi.put("totalPrice", BLANK);
			jRoot.put("taxi_info", jTaxi);
			
			
			//all route lines	routeLines 
			JSONArray jAllTransitLine = new JSONArray();
			List<WalkingRouteLine> routeLines = result.getRouteLines();
			for (int i = 0; i < routeLines.size(); i++) {
				WalkingRouteLine transiLine = routeLines.get(i);
				JSONObject jTransitLine = new JSONObject();
				jTransitLine.put("title", transiLine.getTitle());
				jTransitLine.put("distance", transiLine.getDistance());
				jTransitLine.put("duration", transiLine.getDuration());
				jTransitLine.put("starting", transiLine.getStarting().getTitle());
				jTransitLine.put("terminal", transiLine.getTerminal().getTitle());
				jTransitLine.put("start_lat", transiLine.getStarting().getLocation().latitude);
				jTransitLine.put("start_lng", transiLine.getStarting().getLocation().longitude);
				jTransitLine.put("end_lat", transiLine.getTerminal().getLocation().latitude);
				jTransitLine.put("end_lng", transiLine.getTerminal().getLocation().longitude);
				
				
				// 所有节点 allStep
				List<WalkingRouteLine.WalkingStep> allStep = transiLine.getAllStep(); 
				JSONArray jAllStep = new JSONArray();
				for (int j = 0; j < allStep.size(); j++) {
					WalkingRouteLine.WalkingStep step = allStep.get(j);
					JSONObject jStep = new JSONObject();
					jStep.put("distance", step.getDistance());
					jStep.put("duration", step.getDuration());
					jStep.put("instructions", step.getInstructions());
					jStep.put("en_instructions", step.getEntraceInstructions());
					jStep.put("ex_instructions", step.getExitInstructions());
					jStep.put("direction", step.getDirection());
					jAllStep.put(jStep);
				}
				jTransitLine.put("all_step", jAllStep);
				jAllTransitLine.put(jTransitLine);
			}
			jRoot.put("route_lines", jAllTransitLine);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		if (jRoot == null || jRoot.toString().trim().equals("{}")) {
			sendRouteNoResult();
		} else {
			Intent intent = new Intent("intent.action.lbs_walking_result");
			intent.putExtra("key_lbs_route_walking_json", jRoot.toString());
			intent.putExtra("key_lbs_route_is_node_to_node", isNodeToNode);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * A null result or RESULT_NOT_FOUND sends the nearby no-result broadcast at once; error codes
	 * not handled below send nothing.
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {

		if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			sendNearbyNoResult();
			return;
		}
		
		// Fewer than 10 POIs (the page size) below 5000 m triggers another search 1000 m wider;
		// starting at 1000 m this allows at most five searches: 1000, 2000, 3000, 4000 and 5000 m.
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			List<PoiInfo> poiInfos = result.getAllPoi();
			// At 5000 m the check fails and whatever was found is sent, including an empty list,
			// which sendPoiResults turns into no-result.
			if (poiInfos.size() < 10) {
				if (searchRadius < 5000) {
					expandSearchRadius();
				} else {
					sendPoiResults(poiInfos);
				}
			} else {
				sendPoiResults(poiInfos);
			}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// An ambiguous keyword is reported the same way as no POIs found.
			sendNearbyNoResult();
		}
	}

	/**
	 * Repeats the stored keyword around the current stored fix; the answer comes back through
	 * onGetPoiResult, which decides again.
	 */
	private void expandSearchRadius() {
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		// Happens before the new request, so onGetPoiResult compares the radius actually used by
		// that request against 5000.
		searchRadius += 1000;
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		poiSearch.searchNearby(
				new PoiNearbySearchOption().keyword(keyword)
				.location(new LatLng(getLatitude(), getLongitude()))
				.radius(searchRadius).sortType(PoiSortType.distance_from_near_to_far)
				.pageCapacity(10).pageNum(0));
	}

	/**
	 * Builds one JSON object per POI and computes its distance from the stored fix; each POI with
	 * a non-empty uid then starts its own detail search.
	 */
	private void sendPoiResults(List<PoiInfo> poiInfos) {
		if (poiInfos.size() == 0) {
			sendNearbyNoResult();
		} else {
			try {
				JSONObject jRoot = new JSONObject();
				JSONArray jPoiInfos = new JSONArray();
				for (int i = 0; i < poiInfos.size(); i++) {
					JSONObject jpoiInfo = new JSONObject();
					PoiInfo poiInfo = poiInfos.get(i);
					String address = poiInfo.address;
					String city = poiInfo.city;
					boolean hasCaterDetails = poiInfo.hasCaterDetails;
					boolean isPano = poiInfo.isPano;
					// SDK POI types map to Chinese labels; any other type keeps the empty string.
					String poiType = "";
					if (poiInfo.type == PoiInfo.POITYPE.POINT) {
						poiType = "普通点";
					} else if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE) {
						poiType = "公交线路";
					} else if (poiInfo.type == PoiInfo.POITYPE.BUS_STATION) {
						poiType = "公交站";
					} else if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
						poiType = "地铁线路";
					} else if (poiInfo.type == PoiInfo.POITYPE.SUBWAY_STATION) {
						poiType = "地铁站";
					}
					double latitude = poiInfo.location.latitude;
					double longitude = poiInfo.location.longitude;
					String location = "";
					if (poiType.equals("公交线路") || poiType.equals("地铁线路")) {
						location = null;
					} else {
						location = "lat:" + latitude + " ; lng:" + longitude;
					}
					String name = poiInfo.name;
					String phoneNum = poiInfo.phoneNum;
					String postCode = poiInfo.postCode;
					String uid = poiInfo.uid;
					
					// Straight-line metres from the stored fix, truncated by calcDistance, e.g.
					// 1113.19 m becomes 1113.
					int distance = calcDistance(longitude, latitude, getLongitude(), getLatitude());
					jpoiInfo.put("address", address);
					jpoiInfo.put("city", city);
					jpoiInfo.put("hasCaterDetails", hasCaterDetails);
					jpoiInfo.put("isPano", isPano);
					jpoiInfo.put("poiType", poiType);
					jpoiInfo.put("latitude", latitude);
					jpoiInfo.put("longitude", longitude);
					jpoiInfo.put("name", name);
					jpoiInfo.put("phoneNum", phoneNum);
					jpoiInfo.put("postCode", postCode);
					jpoiInfo.put("uid", uid);
					
					jpoiInfo.put("name", name);
					jpoiInfo.put("distance", distance);
					
					
					//利用UID, 查找该地点的详情信息
					if (!TextUtils.isEmpty(uid)) {
						// Each detail search gets its own PoiSearch and listener, together with
						// this manager, the per-POI object, the shared jPoiInfos array, the source
						// list and jRoot; this method itself never adds jpoiInfo to jPoiInfos or
						// broadcasts jRoot.
						PoiSearch mPoiSearch = PoiSearch.newInstance();
						mPoiSearch.setOnGetPoiSearchResultListener(new NearbyPoiListener(this, jpoiInfo,
								jPoiInfos, poiInfos, jRoot, mPoiSearch));
						PoiDetailSearchOption searchOption = new PoiDetailSearchOption().poiUid(uid);
						mPoiSearch.searchPoiDetail(searchOption);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendNearbyNoResult();
			}
		}
	}

	/**
	 * Empty here; the main poiSearch only runs nearby searches, and the per-POI detail searches
	 * report to their own listener objects.
	 */
	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {

	}

	/**
	 * Public entry for sending the assembled nearby JSON; null or empty input becomes the nearby
	 * no-result broadcast.
	 */
	public void sendNearbyResult(String json) {
		if (!TextUtils.isEmpty(json)) {
			Intent intent = new Intent("intent.action.lbs_nearby_result");
			intent.putExtra("key_lbs_nearby_json", json);
			context.sendBroadcast(intent);
		} else {
			sendNearbyNoResult();
		}
	}


	/**
	 * 400.0 lies outside any valid longitude or latitude, so with no fix this value goes straight
	 * into any search that reads it.
	 */
	public double getLongitude() {
		return location != null ? location.getLongitude() : 400.0;
	}


	public double getLatitude() {
		return location != null ? location.getLatitude() : 400.0;
	}

	/**
	 * Falls back to the city saved by onReceiveLocation, which is null if no fix has ever been
	 * received.
	 */
	public String getCity() {
		return location != null ? location.getCity() 
				: PreferenceHelper2.getInstance().getString("history_city_name", null);
	}

	/**
	 * The listener is detached before destroy so this manager is no longer the planner's listener,
	 * and the field is nulled so the next searchRoute skips destroy.
	 */
	public void releaseRouteSearch() {
		if (routeSearch != null) {
			routeSearch.setOnGetRoutePlanResultListener(null);
			routeSearch.destroy();
			routeSearch = null;
		}
		
	}

	public void releasePoiSearch() {
		if (poiSearch != null) {
			poiSearch.setOnGetPoiSearchResultListener(null);
			poiSearch.destroy();
			poiSearch = null;
		}
	}
	
	/**
	 * Releases both search objects; the location client keeps running until stopLocating is
	 * called.
	 */
	public void releaseSearches() {
		releaseRouteSearch();
		releasePoiSearch();
	}

	/**
	 * Carries no extras; it is sent for failed route searches and for route results that could not
	 * be serialized.
	 */
	public void sendRouteNoResult() {
		Intent intent = new Intent("intent.action.lbs_route_no_result");
		context.sendBroadcast(intent);
	}
	
	/**
	 * Carries no extras; it is sent for empty, missing or ambiguous POI searches and for JSON
	 * failures.
	 */
	public void sendNearbyNoResult() {
		Intent intent = new Intent("intent.action.nearby_no_result");
		context.sendBroadcast(intent);
	}
	
	
	
}
