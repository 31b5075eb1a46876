/*
 * Wraps the native search engine for POI, district, suggestion and cache operations. Every method
 * that reaches the engine first asks the singleton BNaviEngineManager for a search handle, chosen
 * by preWorkType or fixed at 1. On a zero handle it stops with null, false, 0 or a negative code.
 * Otherwise it packs its arguments into an android Bundle under the string keys declared below,
 * calls JNISearchControl, and converts the result bundles into SearchPoi or DistrictInfo through
 * parsePoiBundle and parseDistrictBundle. District ids sent to searches first pass through
 * getCompDistrictId, which makes two more native lookups of its own.
 */
package com.baidu.navisdk.jni.control;

import android.os.Bundle;

import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.jni.nativeif.JNISearchControl;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.logic.PoiSearchUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.Locale;

/**
 * JNISearchControl的业务逻辑层 
 */
public class SearchControl {
	/**
	 * 输入参数key定义 
	 */
	// ID
	private static final String JNI_ID = "Id";
	// 城市编码
	private static final String JNI_DISTRICT_ID = "DistrictId";
	// 类型
	private static final String JNI_TYPE = "Type";
	// poi经度
	private static final String JNI_LONGITUDE = "Longitude";
	// poi纬度
	private static final String JNI_LATITUDE = "Latitude";
	// poi名
	private static final String JNI_NAME = "Name";
	// 结果数目
	private static final String JNI_POI_COUNT = "PoiCount";
	// 街道ID
	private static final String JNI_STREET_ID = "StreetId";
	// 搜索区域经度
	private static final String JNI_CENTER_X = "CenterX";
	// 搜索区域纬度
	private static final String JNI_CENTER_Y = "CenterY";
	// 是否是圆
	private static final String JNI_HAS_CIRCLE = "HasCircle";
	// 半径
	private static final String JNI_RADIUS = "Radius";
	// 联想前缀
	private static final String JNI_SUG_PREFIX = "SugPrefix";
	
	/**
	 * 输出参数key定义
	 */
	// 电话
	private static final String JNI_PHONE = "Phone";
	// 引路点经度
	private static final String JNI_GUIDE_LONGITUDE = "GuideLongitude";
	// 引路点纬度
	private static final String JNI_GUIDE_LATITUDE = "GuideLatitude";
	// 显示点经度
	private static final String JNI_VIEW_LONGITUDE = "ViewLongitude";
	// 显示点纬度
	private static final String JNI_VIEW_LATITUDE = "ViewLatitude";
	// 子区域个数
	private static final String JNI_CHILD_COUNT = "ChildCount";
	
	/**
	 * 图层定义
	 */
	// 背景图层id分隔符
	private static final String LAYER_ID_DIVIDER = "_";
	// poi缓存名称
	private static final String LAYER_POI = "Poi";
	// poi缓存id
	private static final int LAYER_POI_ID = 0;
	
	/**
	 * 返回值定义
	 */
	// 结果正确
	public static final int JNI_RET_SUCCESS = 0;
	// 结果错误
	public static final int JNI_RET_FAIL = -1;
	
	private static final String TAG = SearchControl.class.getSimpleName();
	
	/**
	 * 引擎对象 
	 */
	private JNISearchControl mJNISearchControl = new JNISearchControl();
	/**
	 * 引擎管理对象
	 */
	private BNaviEngineManager mNaviManager = BNaviEngineManager.getInstance();
	
	/**
	 * Both fields are set where they are declared, so the constructor has nothing to do. Each
	 * instance gets its own JNISearchControl, while all handles come from the shared engine
	 * manager.
	 */
	public SearchControl() {
	}

	/**
	 * 查询poi，对外接口  
	 * @param point
	 * @param preWorkType
	 * @return 查询成功，返回SearchPoi；查询失败，返回null；
	 */
	public SearchPoi getPoiByPoint(GeoPoint point, int preWorkType) {
		// A null point returns null before any engine call is made.
		if (null == point) {
			return null;
		} else {
			// 首先查出当前城市id
			DistrictInfo districtInfo = null;
			// cityId starts at 1 and stays 1 whenever preWorkType is not 0, because the district
			// lookup runs only for preWorkType 0. The same value is later written back as the
			// fallback district of the result.
			int cityId = 1;
			int handle = 0;
			if (0 == preWorkType) {
				districtInfo = getDistrictByPoint(point, preWorkType);
				// Only district types 2 and 3 count as a city here. A failed lookup, or any other
				// type (including parseDistrictBundle's default -1), ends the query with null.
				if (null != districtInfo 
						&& (2 == districtInfo.mType 
						|| 3 == districtInfo.mType)) {
					cityId = districtInfo.mId;
				} else {
					return null;
				}
			}
			handle = mNaviManager.getSearchHandle(preWorkType);
			LogUtil.e(TAG, "getPoiByPoint handle: " + handle);
			if (0 == handle) {
				return null;
			}
			Bundle inputBundle = new Bundle();
			inputBundle.putInt(JNI_CENTER_X, point.getLongitudeE6());
			inputBundle.putInt(JNI_CENTER_Y, point.getLatitudeE6());
			// getCompDistrictId makes its own lookups with handle 1 and returns 0 when it cannot
			// resolve cityId, so the engine may be given 0 as the district.
			inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(cityId));
			Bundle outputBundle = new Bundle();
			int result = mJNISearchControl.getNearestPoiByPoint(handle,
					inputBundle, outputBundle);
			if (result != JNI_RET_SUCCESS) {
				return null;
			}
			// If the engine reports no district, or reports 0, cityId is stored in its place. The
			// parsed SearchPoi then carries the queried city instead of parsePoiBundle's default
			// of 0.
			if(!outputBundle.containsKey(JNI_DISTRICT_ID) || outputBundle.getInt(JNI_DISTRICT_ID, 0) == 0)
				outputBundle.putInt(JNI_DISTRICT_ID, cityId);
			return parsePoiBundle(outputBundle);
		}
	}
	
	/**
	 * 找某区域内某父id下的子类型
	 * @param fatherId
	 * @param typeId
	 * @param districtId
	 * @param typeList
	 * @param searchPois
	 * @return 找到的poi个数；-1，handle无效；-2，搜索失败
	 */
	public int searchSubPoi(int fatherId, int typeId, int districtId,
			   ArrayList<Integer> typeList, ArrayList<SearchPoi> searchPois) {
		// This search always uses the handle for preWorkType 0, whatever module calls it.
		int handle = mNaviManager.getSearchHandle(0);
		LogUtil.e(TAG, "searchSubPoi handle: " + handle);
		if (0 == handle) {
			return JNI_RET_FAIL;
		} else {
			Bundle inputBundle = new Bundle();
			inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(districtId));
			inputBundle.putInt(JNI_ID, fatherId);
			// The engine is asked for at most 32 results, a fixed cap that callers cannot change.
			inputBundle.putInt(JNI_POI_COUNT, 32);
			inputBundle.putInt(JNI_TYPE, typeId);
			// The native call fills this fixed five-slot array with child type ids. Slots it does
			// not set keep Java's default of 0.
			int[] outputTypeId = new int[5];
			ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
			int outputListCount = 0;
			outputListCount = mJNISearchControl.searchByFather(handle, 
					inputBundle, outputTypeId, outputBundleList);
			LogUtil.e(TAG, "searchByFather() ret: " + outputListCount);
			LogUtil.e(TAG, "outputList count: " + outputBundleList.size());
			// Only the sign of the native return is checked. On success the returned count is
			// taken from the bundle list size, not from this value.
			if (0 > outputListCount) {
				return -2;
			}
			// 返回子区域id及个数 
			for (int i=0; i < 5; i++) {
				typeList.add(outputTypeId[i]);
			}
			outputListCount = outputBundleList.size();
			for (int i=0; i < outputListCount; i++) {
				searchPois.add(parsePoiBundle(outputBundleList.get(i)));
			}
			return outputListCount;
		}
	}
	
	
	/**
	 * 名字搜索 返回结果到searchPois
	 * 对外接口 
	 * @param key
	 * @param districtId
	 * @param searchCount
	 * @param preWorkType
	 * @param searchPois
	 * @return 找到的poi个数；-1，参数为空；-2，关键字为空；-3，handle无效；-4，搜索失败
	 */
	public int nameSearchByKey(String key, int districtId, int searchCount,
							   int preWorkType, ArrayList<SearchPoi> searchPois) {
		// The null checks come before the length check, so a null key returns -1 rather than -2.
		if (null == key || null == searchPois) {
			return JNI_RET_FAIL;
		}
		// 关键字为空
		if (0 >= key.length()) {
			return -2;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "nameSearchByKey handle: " + handle);
		if (0 == handle) {
			return -3;
		} 
		
		// Upper-casing happens after validation and follows the device's default Locale, so the
		// key sent to the engine can differ between locales.
		key = key.toUpperCase(Locale.getDefault());
		Bundle inputBundle = new Bundle();
		inputBundle.putString(JNI_NAME, key);
		inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(districtId));
		// preWorkType 1 caps the requested count at 20, and every other type caps it at 100. For
		// example, searchCount 50 becomes 20 for type 1 and stays 50 otherwise.
		if (1 == preWorkType) {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 20));
		} else {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 100));
		}
		//	outputBundleList
		ArrayList<Bundle> outputBundleList = 
			new ArrayList<Bundle>();
		
		int outputListCount = 0;
		outputListCount = mJNISearchControl.searchByName(
				handle, inputBundle, outputBundleList);
		
		LogUtil.e(TAG, "searchByName() ret: " + outputListCount);
		LogUtil.e(TAG, "outputList count: " + outputBundleList.size());
		// A negative native result is the only failure signal. Otherwise the count returned is
		// recomputed from the size of the filled bundle list.
		if (0 > outputListCount) {
			return -4;
		}
		// 结果结构转换
		outputListCount = outputBundleList.size();
		// Each result bundle is converted and appended to the caller's list in engine order.
		for (int i=0; i < outputListCount; i++) {
			searchPois.add(parsePoiBundle(outputBundleList.get(i)));
		}
		return outputListCount;
	}


	/**
	 * 根据 经纬度+范围+关键字搜索poi
	 * @param searchKey ：关键字
	 * @param cityId ：所在城市Id
	 * @param m_circle ：搜索范围中心点+半径
	 * @param searchCount ：poi数目
	 * @param preWorkType  ：调用模块类型
	 * @param searchPois ：搜索结果放入此列表
	 * @return 找到的poi个数；-1，参数为空；-2，关键字为空；-3，未设置中心点；-4，handle无效；-5，搜索失败
	 */
	public int spaceSearchByKey(String searchKey, 
							    int cityId, 
							    SearchCircle m_circle, 
							    int searchCount, 

				   int preWorkType, ArrayList<SearchPoi> searchPois) {
		// The order of these checks fixes which code a caller sees. For example, a null circle
		// returns -1 even when the key is empty.
		if (null == searchKey || null == m_circle || null == searchPois) {
			return JNI_RET_FAIL;
		}
		// 关键字为空
		if (0 >= searchKey.length()) {
			return -2;
		}
		// 未设置点
		if (null == m_circle.mCenter) {
			return -3;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "spaceSearchByKey handle: " + handle);
		if (0 == handle) {
			return -4;
		} 
		
		searchKey = searchKey.toUpperCase(Locale.getDefault());
		Bundle inputBundle = new Bundle();
		inputBundle.putString(JNI_NAME, searchKey);
		// Here the caller supplies the city, so no district lookup from the circle center is made.
		// The id still goes through getCompDistrictId.
		inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(cityId));
		// 模块区别
		if(1 == preWorkType) {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 20));
		} else {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 100));
		}
		
		// 按圆形范围搜索
		int isCircle = 1;
		// HasCircle is always 1. The center is sent as integer E6 coordinates and the radius is
		// passed as given, so the engine limits the name search to that circle.
		inputBundle.putInt(JNI_HAS_CIRCLE, isCircle);
		// 圆中心
		inputBundle.putInt(JNI_CENTER_X, m_circle.mCenter.getLongitudeE6());
		inputBundle.putInt(JNI_CENTER_Y, m_circle.mCenter.getLatitudeE6());
		// 半径
		inputBundle.putInt(JNI_RADIUS, m_circle.mRadius);

		//	outputBundleList
		ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
		int outputListCount = 0;
		// This is the same native searchByName call as nameSearchByKey; only the circle keys in
		// the input bundle make it a spatial search.
		outputListCount = mJNISearchControl.searchByName(handle, inputBundle, outputBundleList);
		
		LogUtil.e(TAG, "searchByName() ret: " + outputListCount);
		LogUtil.e(TAG, "outputList count: " + outputBundleList.size());	
		if (0 > outputListCount) {
			return -5;
		}
		// 结果结构转换
		outputListCount = outputBundleList.size();
		for (int i=0; i < outputListCount; i++) {
			searchPois.add(parsePoiBundle(outputBundleList.get(i)));
		}			
		return outputListCount;	
	}
	
	/**
	 * 根据 经纬度+范围+关键字搜索poi，城市由中心点确定
	 * 外部接口 
	 * @param searchKey
	 * @param m_circle
	 * @param searchCount
	 * @param preWorkType
	 * @param searchPois
	 * @return 找到的poi个数；-1，参数为空；-2，关键字为空；-3，未设置中心点；-4，handle无效；-5，未找到区域；-6，搜索失败
	 */
	public int spaceSearchByKey(String searchKey, 
							     SearchCircle m_circle, 
								 int searchCount, 
								 int preWorkType, ArrayList<SearchPoi> searchPois) {
		if (null == searchKey 
				|| null == m_circle
				|| null == searchPois) {
			return JNI_RET_FAIL;
		}
		// 关键字为空
		if (0 >= searchKey.length()) {
			return -2;
		}
		// 未设置点
		if (null == m_circle.mCenter) {
			return -3;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "spaceSearchByKey handle: " + handle);
		if (0 == handle) {
			return -4;
		} 
		// The city is derived from the circle center only after the handle check, using the
		// caller's preWorkType. A result that is not type 2 or 3 gives -5.
		DistrictInfo districtInfo = getDistrictByPoint(m_circle.mCenter, preWorkType);
		if (null == districtInfo
				||(2 != districtInfo.mType
						&& 3 != districtInfo.mType)) {
			return -5;
		}	
		searchKey = searchKey.toUpperCase(Locale.getDefault());
		Bundle inputBundle = new Bundle();
		inputBundle.putString(JNI_NAME, searchKey);
		// The district sent to the engine is the resolved district's id in combined form, not an
		// id supplied by the caller.
		inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(districtInfo.mId));
		// 按圆形范围搜索
		int isCircle = 1;
		inputBundle.putInt(JNI_HAS_CIRCLE, isCircle);
		// 圆中心
		inputBundle.putInt(JNI_CENTER_X, m_circle.mCenter.getLongitudeE6());
		inputBundle.putInt(JNI_CENTER_Y, m_circle.mCenter.getLatitudeE6());
		// 半径
		inputBundle.putInt(JNI_RADIUS, m_circle.mRadius);
		// 模块区别
		if(1 == preWorkType) {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 20));
		} else {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 100));
		}

		//	outputBundleList
		ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
		int outputListCount = 0;
		outputListCount = mJNISearchControl.searchByName(handle, inputBundle, outputBundleList);
		
		LogUtil.e(TAG, "searchByName() ret: " + outputListCount);
		LogUtil.e(TAG, "outputList count: " + outputBundleList.size());	
		if (0 > outputListCount) {
			return -6;
		}
		// 结果结构转换
		outputListCount = outputBundleList.size();
		for (int i=0; i < outputListCount; i++) {
			searchPois.add(parsePoiBundle(outputBundleList.get(i)));
		}			
		return outputListCount;	
	}
	
	/**
	 * 根据经纬度范围及catalogId搜索poi
	 * @param searchCatalogId
	 * @param cityId
	 * @param m_circle
	 * @param searchCount
	 * @param preWorkType
	 * @param searchPois
	 * @return 找到的poi个数；-1，参数为空；-2，未设置中心点；-3，handle无效；-4，搜索失败
	 */
	public int spaceSearchByCatalog(int searchCatalogId, 
			 						int cityId, 
						        	SearchCircle m_circle, 
						        	int searchCount,  
				    				int preWorkType, ArrayList<SearchPoi> searchPois) {
		// There is no keyword here: the catalog id is sent as given, and the native searchByCircle
		// call is used instead of searchByName.
		if (null == m_circle
				|| null == searchPois) {
			return JNI_RET_FAIL;
		}
		// 未设置点
		if (null == m_circle.mCenter) {
			return -2;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "spaceSearchByCatalog handle: " + handle);
		if (0 == handle) {
			return -3;
		} 
		Bundle inputBundle = new Bundle();
		//	catalogId
		inputBundle.putInt(JNI_CATALOG_ID, searchCatalogId);
		inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(cityId));
		// 按圆形范围搜索
		int isCircle = 1;
		inputBundle.putInt(JNI_HAS_CIRCLE, isCircle);
		// 圆中心
		inputBundle.putInt(JNI_CENTER_X, m_circle.mCenter.getLongitudeE6());
		inputBundle.putInt(JNI_CENTER_Y, m_circle.mCenter.getLatitudeE6());
		// 半径
		inputBundle.putInt(JNI_RADIUS, m_circle.mRadius);
		// 模块区别
		if(1 == preWorkType) {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 20));
		} else {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 100));
		}
		//	outputBundleList
		ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
		int outputListCount = 0;

		// As in the name searches, a negative return means failure, and the count returned comes
		// from the bundle list size.
		outputListCount = mJNISearchControl.searchByCircle(handle, inputBundle, outputBundleList);
		
		LogUtil.e(TAG, "searchByCircle() ret: " + outputListCount);
		LogUtil.e(TAG, "outputList count: " + outputBundleList.size());	
		if (0 > outputListCount) {
			return -4;
		}
		// 结果结构转换
		outputListCount = outputBundleList.size();
		for (int i=0; i < outputListCount; i++) {
			searchPois.add(parsePoiBundle(outputBundleList.get(i)));
		}		
		
		return outputListCount;
	}
	
	/**
	 * 在某经纬度范围内搜索poi
	 * 外部接口 
	 * @param searchCatalogId
	 * @param m_circle
	 * @param searchCount
	 * @param preWorkType
	 * @param searchPois
	 * @return 找到的poi个数；-1，参数为空；-2，未设置中心点；-3，handle无效；-4，未找到区域；-5，搜索失败
	 */
	public int spaceSearchByCatalog(int searchCatalogId, 
						        	SearchCircle m_circle, 
						        	int searchCount,  
				    				int preWorkType, ArrayList<SearchPoi> searchPois) {
		if (null == m_circle
				|| null == searchPois) {
			return JNI_RET_FAIL;
		}
		// 未设置点
		if (null == m_circle.mCenter) {
			return -2;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "spaceSearchByCatalog handle: " + handle);
		if (0 == handle) {
			return -3;
		} 
		
		// 查找cityid
		DistrictInfo districtInfo = getDistrictByPoint(m_circle.mCenter, preWorkType);
		// The circle center must resolve to a district of type 2 or 3, otherwise the search stops
		// with -4 before any bundle is built.
		if (null == districtInfo
				|| (2 != districtInfo.mType 
					 && 3 != districtInfo.mType)) {
			return -4;
		}
		
		
		Bundle inputBundle = new Bundle();
		//	catalogId
		inputBundle.putInt(JNI_CATALOG_ID, searchCatalogId);

		inputBundle.putInt(JNI_DISTRICT_ID, getCompDistrictId(districtInfo.mId));
		// 按圆形范围搜索
		int isCircle = 1;
		inputBundle.putInt(JNI_HAS_CIRCLE, isCircle);
		// 圆中心
		inputBundle.putInt(JNI_CENTER_X, m_circle.mCenter.getLongitudeE6());
		inputBundle.putInt(JNI_CENTER_Y, m_circle.mCenter.getLatitudeE6());
		// 半径
		inputBundle.putInt(JNI_RADIUS, m_circle.mRadius);
		// 模块区别
		if(1 == preWorkType) {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 20));
		} else {
			inputBundle.putInt(JNI_POI_COUNT, Math.min(searchCount, 100));
		}
		//	outputBundleList
		ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
		int outputListCount = 0;

		outputListCount = mJNISearchControl.searchByCircle(handle, inputBundle, outputBundleList);
		
		LogUtil.e(TAG, "searchByCircle() ret: " + outputListCount);
		LogUtil.e(TAG, "outputList count: " + outputBundleList.size());	
		if (0 > outputListCount) {
			return -5;
		}
		// 结果结构转换
		outputListCount = outputBundleList.size();
		for (int i=0; i < outputListCount; i++) {
			searchPois.add(parsePoiBundle(outputBundleList.get(i)));
		}				
		return outputListCount;
	}
	
	public boolean isCreateSuccess(int preWorkType) {
		// This only checks that the handle for preWorkType is nonzero; no native call is made.
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "isCreateSuccess handle: " + handle);	
		if (0 == handle) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 查询父区域
	 */
	public DistrictInfo getParentDistrict(int targetId) {
		// District queries always use the handle for preWorkType 1. A non-success native return
		// gives null instead of a partly filled DistrictInfo.
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "getParentDistrict handle: " + handle);
		if (0 == handle) {
			return null;
		} else {
			Bundle outputBundle = new Bundle();
			int ret = 
					mJNISearchControl.getParentDistrict(handle, targetId, outputBundle);
			if (ret != JNI_RET_SUCCESS) {
				return null;
			}
		    return parseDistrictBundle(outputBundle);
		}
	}

	/**
	 * 更新收藏夹poi缓存
	 * @param pointList 坐标
	 * @param nameList 名称
	 * @param addressList 地址
	 * @return 是否更新成功
	 */
	public boolean updateFavPoiCache(ArrayList<GeoPoint> pointList, ArrayList<String> nameList,
			ArrayList<String> addressList) {
		boolean bRet = false;

		// Any null list ends the method with false before a handle is requested.
		if(null == pointList || null == nameList || null == addressList) {
			return bRet;
		} 
		
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "updateFavPoiCache handle: " + handle);
		if (0 == handle) {
			return bRet;
		}

		ArrayList<Bundle> inputBundleList = new ArrayList<Bundle>(); 
		Bundle inputBundle = null;
		// count comes from pointList alone. nameList and addressList are read at the same
		// positions, so each must be at least as long or ArrayList.get throws. Each entry's id is
		// its position, from 0 to count-1.
		int count = pointList.size();

		// 遍历并更新所有收藏夹
		for(int i = 0; i < count; i++) {
			GeoPoint point = pointList.get(i);
			inputBundle = new Bundle();
			inputBundle.putInt(JNI_ID, i);
			inputBundle.putInt(JNI_LONGITUDE, point.getLongitudeE6());
			inputBundle.putInt(JNI_LATITUDE, point.getLatitudeE6());
			inputBundle.putString(JNI_NAME, nameList.get(i));
			inputBundle.putString(JNI_ADDRESS, addressList.get(i));
			inputBundleList.add(inputBundle);
		}
		// The entry count is passed to the engine along with the list and always equals the list
		// size.
		bRet = (JNI_RET_SUCCESS == mJNISearchControl.UpdateFavPoiCache(handle, inputBundleList, count));
		return bRet;
	}
	
	/**
	 * 清除poi缓存
	 * @return true，成功清除；false，清除失败
	 */
	public boolean clearPoiCache() {
		// The POI cache is cleared through the handle for preWorkType 1; success means the native
		// call returned 0.
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "clearPoiCache handle: " + handle);
		if (0 == handle) {
			return false;
		} else {
			return (JNI_RET_SUCCESS == mJNISearchControl.clearPoiCache(handle));
		}
	}
	
	public boolean cancelQuery() {
		// Cancellation goes through the handle for preWorkType 1 only.
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "cancelQuery handle: " + handle);
		if (0 == handle) {
			return false;
		} else {
			return (JNI_RET_SUCCESS == mJNISearchControl.cancelQuery(handle));
		}
	}
	/**
	 * 更新poi缓存
	 */
	public boolean updatePoiCache(GeoPoint point) {
		boolean ret = true;
		if(null == point) {
			return false;
		} else {
			int handle = mNaviManager.getSearchHandle(1);
			LogUtil.e(TAG, "updatePoiCache handle: " + handle);
			if (0 == handle) {
				return false;
			} else {
				Bundle inputBundle = new Bundle();
				// The single point is tagged with layer id 0 and the name "Poi", the same tags
				// used by updatePoiCacheWithList.
				inputBundle.putInt(JNI_ID, LAYER_POI_ID);	
				inputBundle.putString(JNI_NAME, LAYER_POI);
				inputBundle.putInt(JNI_LONGITUDE, point.getLongitudeE6());
				inputBundle.putInt(JNI_LATITUDE, point.getLatitudeE6());
				ret = (JNI_RET_SUCCESS == mJNISearchControl.updatePoiCache(handle, inputBundle));
			}
		}
		return ret;
	}
	
	/**
	 * 更新poi缓存列表
	 * @return
	 */
	public boolean updatePoiCacheWithList(ArrayList<SearchPoi> searchPois) {
		boolean ret = false;
		if (null == searchPois) {
			return ret;
		} else {
			int handle = mNaviManager.getSearchHandle(1);
			LogUtil.e(TAG, "updatePoiCache handle: " + handle);
			if (0 == handle) {
				return ret;
			} else {
				ArrayList<Bundle> inputBundleList = new ArrayList<Bundle>();
				Bundle inputBundle = null;
				// Every entry gets the same id 0 and name "Poi", and only its mViewPoint
				// coordinates are sent. An empty list still reaches the engine as an empty bundle
				// list.
				for (int i = 0; i < searchPois.size(); i++) {
					SearchPoi searchPoi = searchPois.get(i);
					inputBundle = new Bundle();
					inputBundle.putInt(JNI_ID, LAYER_POI_ID);	
					inputBundle.putString(JNI_NAME, LAYER_POI);
					inputBundle.putInt(JNI_LONGITUDE, searchPoi.mViewPoint.getLongitudeE6());
					inputBundle.putInt(JNI_LATITUDE, searchPoi.mViewPoint.getLatitudeE6());
					inputBundleList.add(inputBundle);
				}
				LogUtil.e(TAG, "updatePoiCache bundleList size=: "
						+ inputBundleList.size());

				ret = (JNI_RET_SUCCESS == mJNISearchControl.updatePoiCacheWithList(handle, inputBundleList));
			}
		}
		return ret;
	}

	/**
	 * 清除背景情景框缓存
	 * @return
	 */
	public boolean clearBkgCache() {
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "clearBkgCache handle: " + handle);
		if (0 == handle) {
			return false;
		} else {
			return (JNI_RET_SUCCESS == mJNISearchControl.clearBkgCache(handle));
		}
	}
	
	
	/**
	 * 更新背景情景框缓存
	 * @param districtResList
	 * @param oprType
	 */
	public boolean updateBkgCache(ArrayList<GeoPoint> districtResList,
			int oprType) {
		boolean ret = false;
		if (null == districtResList) {
			return ret;
		} else {
			int handle = mNaviManager.getSearchHandle(1);
			LogUtil.e(TAG, "updateBkgCache handle: " + handle);
			if (0 == handle) {
				return ret;
			} else {
				ArrayList<Bundle> inputBundleList = new ArrayList<Bundle>();
				Bundle inputBundle = null;
				// Each entry's id is its position in districtResList, and oprType is passed to the
				// engine unchanged.
				for (int i = 0; i < districtResList.size(); i++) {
					GeoPoint cityCenter = districtResList.get(i);
					inputBundle = new Bundle();
					inputBundle.putInt(JNI_ID, i);	
					inputBundle.putInt(JNI_LONGITUDE, cityCenter.getLongitudeE6());
					inputBundle.putInt(JNI_LATITUDE, cityCenter.getLatitudeE6());
					inputBundleList.add(inputBundle);
				}
				ret = (JNI_RET_SUCCESS == mJNISearchControl.updateBkgCache(handle,
						inputBundleList, oprType));
			}
		}
		return ret;
	}

	/**
	 * 解析单个区域
	 * @param outputBundle
	 * @return
	 */
	private DistrictInfo parseDistrictBundle (Bundle outputBundle) {
		if (null == outputBundle) {
			return null;
		} else {
			DistrictInfo districtInfo = new DistrictInfo();
			// Missing keys fall back to type -1, which the callers' type 2 or 3 checks reject; id
			// 0; a center of Integer.MIN_VALUE on both axes; and 0 children.
			districtInfo.mType = outputBundle.getInt(JNI_TYPE, -1);
			districtInfo.mId = outputBundle.getInt(JNI_ID, 0);
			districtInfo.mName = outputBundle.getString(JNI_NAME);
			districtInfo.mPoint = new GeoPoint(outputBundle.getInt(JNI_CENTER_X, Integer.MIN_VALUE),
											   outputBundle.getInt(JNI_CENTER_Y, Integer.MIN_VALUE));
			districtInfo.mChildCount = outputBundle.getInt(JNI_CHILD_COUNT, 0);
			return districtInfo;
		}
	}
	
	/**
	 * 解析单个poi
	 * @param outputBundle
	 * @return
	 */
	private SearchPoi parsePoiBundle(Bundle outputBundle) {
		if (null == outputBundle) {
			return null;
		} else {
			SearchPoi searchPoi = new SearchPoi();
			// Name and address pass through PoiSearchUtil.trimString, while the phone string is
			// stored as it came back.
			searchPoi.mName = PoiSearchUtil.trimString(outputBundle.getString(JNI_NAME));
			searchPoi.mAddress = PoiSearchUtil.trimString(outputBundle.getString(JNI_ADDRESS));
			searchPoi.mPhone = outputBundle.getString(JNI_PHONE);
			// Missing coordinates become Integer.MIN_VALUE.
			searchPoi.mGuidePoint = new GeoPoint(outputBundle.getInt(JNI_GUIDE_LONGITUDE, Integer.MIN_VALUE),
					outputBundle.getInt(JNI_GUIDE_LATITUDE, Integer.MIN_VALUE));
			searchPoi.mViewPoint = new GeoPoint(outputBundle.getInt(JNI_VIEW_LONGITUDE, Integer.MIN_VALUE),
	                                                 outputBundle.getInt(JNI_VIEW_LATITUDE, Integer.MIN_VALUE));
			// 区域ID
			searchPoi.mDistrictId =
				outputBundle.getInt(JNI_DISTRICT_ID, 0);
			// A missing type or id falls back to 0.
			searchPoi.mType = outputBundle.getInt(JNI_TYPE, 0);
			searchPoi.mStreetId = outputBundle.getString(JNI_STREET_ID);
			// An empty street id is turned into null, so callers only need to test for null.
			if ((searchPoi.mStreetId != null)
					&& (searchPoi.mStreetId.length() <= 0)) {
				searchPoi.mStreetId = null;
			}
			
			searchPoi.mId = outputBundle.getInt(JNI_ID, 0);
			
			return searchPoi;
		}
	}
	
	/**
	 * These keys are used both for input bundles (updateFavPoiCache, the catalog searches) and for
	 * reading results. As compile-time constants, they can be used by code that appears above
	 * them.
	 */
	private static final String JNI_ADDRESS = "Address";
	private static final String JNI_CATALOG_ID = "CatalogId";
	
	/**
	 * 获取顶级
	 * @return DistrictInfo
	 */
	public DistrictInfo getTopDistrict() {
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "getTopDistrict handle: " + handle);
		if (0 == handle) {
			return null;
		} else {
			Bundle outputBundle = new Bundle();
			// The top district is read through the handle for preWorkType 1, and any non-success
			// status gives null.
			int ret = mJNISearchControl.getTopDistrict(handle, outputBundle);
			if (ret != JNI_RET_SUCCESS) {
				return null;
			}
			return parseDistrictBundle(outputBundle);		
		}
	}
	
	/**
	 * 获取子区域信息
	 * @param targetId
	 * @param subInfoList
	 * @return 子区域个数；-1，参数为空；-2，handle无效；-3，查询失败
	 */
	public int getChildDistrict(int targetId, 
			  		  			ArrayList<DistrictInfo> subInfoList) {
		if (null == subInfoList) {
			return JNI_RET_FAIL;
		}
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "getChildDistrict handle: " + handle);
		if (0 == handle) {
			return -2;
		} else {	
			int childCount = 0;
			ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
			childCount = mJNISearchControl.getChildDistrict(handle, targetId, 
					 outputBundleList);
			
			// Here the native return is a status compared with success, not a count.
			if (childCount != JNI_RET_SUCCESS) {
				return -3;
			}
			
			// The count is rebuilt from the parsed entries that were added. parseDistrictBundle
			// returns null only for a null bundle, so each non-null bundle is counted.
			childCount = 0;
			int outputListCount = outputBundleList.size();
			for (int i=0; i < outputListCount; i++) {
				DistrictInfo districtInfo = parseDistrictBundle(outputBundleList.get(i));
				if (null != districtInfo) {
					subInfoList.add(districtInfo);
					childCount++;
				}			
			}
			return childCount;
		}	
	}

	/**
	 * Each suggestion bundle carries its text under this key.
	 */
	private static final String JNI_SUG = "Sug";
	
	/**
	 * 初始化联想字库
	 * @return
	 */
	public boolean initInputSug(int itype, int preWorkType) {
		boolean bRet = false;
		// itype must lie between 1 and 33 inclusive. For example, 0 or 34 returns false without
		// asking for a handle.
		if (1 > itype || 33 < itype) {
			return bRet;
		} else {
			int handle = mNaviManager.getSearchHandle(preWorkType);
			LogUtil.e(TAG, "initSugSubSys handle: " + handle + ", id " + itype);
			if (0 == handle) {
				return bRet;
			}
			int ret = -1;
			ret = mJNISearchControl.initSugSubSys(handle, itype);
			LogUtil.e(TAG, "initSugSubSys ret " + ret);
			bRet = (JNI_RET_SUCCESS == ret);
		}
		return bRet;
	}
	
	/**
	 * 释放联想字库
	 * @return
	 */
	public boolean releaseInputSug(int preWorkType) {
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "releaseSugSubSys handle: " + handle);
		if (0 == handle) {
			return false;
		} else {
			return (JNI_RET_SUCCESS == mJNISearchControl.releaseSugSubSys(handle));
		}
	}
	
	/**
	 * 该接口调用之前需要先调用initInputSug，前缀长度为1到4
	 * @param prefix
	 * @param preWorkType
	 * @param sugList
	 * @return 联想结果个数；-1，参数为空；-2，前缀长度不符；-3，handle无效；-4，查询失败
	 */
	public int getInputSug(String prefix, int preWorkType, ArrayList<String> sugList) {
		
		if ((null == prefix) || (null == sugList)) {
			return JNI_RET_FAIL;
		}
		// The length is checked on the prefix as given, before upper-casing. For example, "abcde"
		// returns -2 and "" returns -2.
		int length = prefix.length();
		if ((1 > length) || (4 < length)) {
			return -2;
		}
		
		int handle = mNaviManager.getSearchHandle(preWorkType);
		LogUtil.e(TAG, "getInputSug handle: " + handle);
		if (0 == handle) {
			return -3;
		} else {
			ArrayList<Bundle> outputBundleList = new ArrayList<Bundle>();
			Bundle inputBundle = new Bundle();
			prefix = prefix.toUpperCase(Locale.getDefault());
			inputBundle.putString(JNI_SUG_PREFIX, prefix);
			int ret = 
					mJNISearchControl.getInputSug(handle, inputBundle, outputBundleList);
			if (ret != JNI_RET_SUCCESS) {
				return -4;
			}
			
			String sug = null;
			int listCount = 0;
			int outputListCount = outputBundleList.size();
			for (int i=0; i<outputListCount; i++) {
				// Bundles without a Sug string are skipped, so the returned count can be smaller
				// than the number of bundles.
				sug = outputBundleList.get(i).getString(JNI_SUG);
				if (null != sug) {
					sugList.add(sug);
					listCount++;
				}
			}
			return listCount;
		}
	}
	
	/**
	 * 区域带级：高16位为父区域id，低16位为子区域id
	 * @param dtCode
	 * @return 组合后的区域id；无法组合时返回0
	 */
	public int getCompDistrictId(int dtCode) {
		// A result of 0 means the id could not be combined: there was no handle, the lookup
		// failed, or the district type was neither 2 nor 3.
		int districtCode = 0;
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "getCompDistrictId handle: " + handle);
		if (0 == handle) {
			return districtCode;
		}
		// The type is resolved through a separate native lookup, so each call here makes at least
		// one extra engine call.
		DistrictInfo districtInfo = getDistrictById(dtCode); 
		if (null == districtInfo) {
			return districtCode;
		}
		
		int districtType = districtInfo.mType;
		// A type 3 district is combined only when its parent is type 2. For example, parent 131
		// and child 5 give (131 << 16) | 5 = 8585216 + 5 = 8585221. Only the low 16 bits of each
		// id survive the masks.
		if(districtType == 3){	
			DistrictInfo parentDistrict = getParentDistrict(districtInfo.mId);
			if(parentDistrict != null && (parentDistrict.mType == 2)){
				districtCode = ((parentDistrict.mId << 16) & 0xffff0000)
						| (districtInfo.mId & 0x0000ffff);
			}	
		}
		else if (districtType == 2){
			// A type 2 district fills only the high half. For example, id 131 gives 8585216, with
			// the low 16 bits left 0.
			districtCode = (districtInfo.mId << 16) & 0xffff0000;
		}
		LogUtil.e(TAG, "compDistrictId: " + districtCode);
		return districtCode;
	}
	 
	/**
	 * 通过districtId获取districtInfo
	 * @param districtId
	 * @return
	 */
	public  DistrictInfo getDistrictById(int districtId){
		int handle = mNaviManager.getSearchHandle(1);
		LogUtil.e(TAG, "getDistrictById handle: " + handle);
		if (0 == handle) {
			return null;
		} else {
			Bundle outputBundle = new Bundle();
			// The id is sent to the engine as given. A non-success status gives null, and success
			// is parsed with the defaults of parseDistrictBundle.
			int ret = mJNISearchControl.getDistrictInfoById(handle, districtId, outputBundle);
			if (ret != JNI_RET_SUCCESS) {
				return null;
			} else {			
				return parseDistrictBundle(outputBundle);
			}
		}
	}
	
	/**
	 * 根据点坐标获取区域信息
	 * @param point
	 * @param preWorkType
	 * @return
	 */
	public DistrictInfo getDistrictByPoint(GeoPoint point, int preWorkType) {
		if (null == point) {
			return null;
		} else {
			int handle = mNaviManager.getSearchHandle(preWorkType);
			LogUtil.e(TAG, "getDistrictByPoint handle: " + handle);
			if (0 == handle) {
				return null;
			}
			Bundle inputBundle = new Bundle();
			// The point is sent as integer E6 coordinates under the CenterX and CenterY keys, the
			// same keys used for search centers.
			inputBundle.putInt(JNI_CENTER_X, point.getLongitudeE6());
			inputBundle.putInt(JNI_CENTER_Y, point.getLatitudeE6());
			Bundle outputBundle = new Bundle();
			int result = mJNISearchControl.getDistrictInfoByPoint(handle,
					inputBundle, outputBundle);
			if (result != JNI_RET_SUCCESS) {
				return null;
			}
			return parseDistrictBundle(outputBundle);
		}
	}
	
	/**
	 * 解析背景情景框结果bid
	 * @return
	 */
	public int parseBkgLayerId(String layerId) {
		if (null == layerId) {
			return -1;
		} else {
			// The id must split on "_" into exactly three parts. For example, "12_3_4" returns 12.
			// String.split drops trailing empty parts, so "12_3_" gives two parts and returns -2.
			// A non-numeric first part makes Integer.parseInt throw NumberFormatException.
			String[] bkgResult = layerId.split(LAYER_ID_DIVIDER);
			if (3 != bkgResult.length) {
				return -2;
			} else {
				return Integer.parseInt(bkgResult[0]);
			}
		}
	}

	/**
	 * 对一组poi按距离从小到大排序。
	 * @param point
	 * @param searchPoisList 
	 */
	public void quickSortByDistance(GeoPoint point,
			ArrayList<SearchPoi> searchPoisList) {
		// A null or empty list returns at once. Otherwise the list is reordered in place and
		// nothing is returned.
		if (null == searchPoisList || searchPoisList.size() <= 0) {
			return;
		}
		int count = searchPoisList.size();
		ArrayList<Double> distance = new ArrayList<Double>();
		for (int i = 0; i < count; i++) {
			// The distance is a planar Euclidean one in raw E6 coordinate units, computed in
			// double to avoid int overflow. It is only good for ordering, not for measuring
			// length.
			int element1 = searchPoisList.get(i).mViewPoint.getLongitudeE6();
			int element2 = searchPoisList.get(i).mViewPoint.getLatitudeE6();
			distance.add(Math.sqrt((double) (element1 - point.getLongitudeE6())
					* (element1 - point.getLongitudeE6())
					+ (double) (element2 - point.getLatitudeE6())
					* (element2 - point.getLatitudeE6())));
		}
		// The distances and the POIs are sorted together, so both lists must stay index-aligned
		// during the sort.
		quickSortByDistance(distance, 0, distance.size() - 1, searchPoisList);
	}
	
	/**
	 * 从小到大排序的快速排序算法。数组放入的是两点之间的距离，
	 * 数组中SearchPoi的相应的点也根据距离跟着排序。
	 * @param distance 距离
	 * @param start 起始点
	 * @param end 终止点
	 * @param pois 实际的poi数组
	 */
	private void quickSortByDistance(ArrayList<Double> distance, int start,
			int end, ArrayList<SearchPoi> pois) {
		// Empty or one-element ranges end the recursion. The bounds checks also stop the sort on
		// any range outside either list.
		if (start >= end || start >= distance.size()
				|| start >= pois.size()
				|| end >= distance.size()
				|| end >= pois.size()) {
			return;
		}
		int i = start, j = end;
		// The first element is the pivot. Its distance and POI are saved so their slot can be used
		// as the first hole in the fill-in partition.
		double x = distance.get(start);
		SearchPoi t = pois.get(start);
		while (i < j) {
			// 从右向左寻找第一个小于x的数
			while (i < j && distance.get(j) >= x) {
				j--;
			}
			distance.set(i, distance.get(j));
			pois.set(i, pois.get(j));

			// 从左向右寻找第一个大于等于x的数
			while (i < j && distance.get(i) < x) {
				i++;
			}
			distance.set(j, distance.get(i));
			pois.set(j, pois.get(i));
		}
		// The pivot drops into the final hole. For example, [5,2,8]: j stops at 2, slot 0 gets 2,
		// i moves to 1 where i equals j, then 5 goes to slot 1, giving [2,5,8].
		distance.set(i, x);
		pois.set(i, t);
		quickSortByDistance(distance, start, i - 1, pois);
		quickSortByDistance(distance, i + 1, end, pois);
	}
}
