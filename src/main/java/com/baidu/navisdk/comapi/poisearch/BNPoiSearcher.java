/*
 * Runs POI searches through a SearchControl on background threads and reports their results to
 * observers on the handler's thread. The asyn* methods check their arguments and refuse while busy
 * is set. They then set busy, send a start notification (status 257) and start a worker thread
 * that calls SearchControl, collects results in a private list and publishes them to a shared
 * field before posting a result message. The handler clears busy, stores the results in the
 * PoiSearchModel, gives observers a copy and empties the shared field. cancelQuery stops running
 * workers and clears busy, and the other methods pass straight through to SearchControl on the
 * caller's thread.
 */
package com.baidu.navisdk.comapi.poisearch;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.comapi.base.BNLogicController;
import com.baidu.navisdk.jni.control.SearchControl;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.PoiSearchModel;
import com.baidu.navisdk.model.datastruct.DistrictInfo;
import com.baidu.navisdk.model.datastruct.SearchCircle;
import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
* 文件名：BNPoiSearcher.java							
* 描述：PoiSearcher					
*/

public class BNPoiSearcher extends BNLogicController {
	
	// 单例
	private static BNPoiSearcher instance = null;
	
	// 关键字/空间搜索请求使用的线程
	Thread searchThread;
	
	// SUG请求使用的线程
	Thread sugThread;
	
	// 反向地理请求使用的线程
	Thread antiGeoThread;
	
	// 关键字搜索结果
	ArrayList<SearchPoi> poiList;
	
	// 联想词搜索结果
	ArrayList<String> sugList;
	
	// 反向地理搜索结果
	SearchPoi antiGeoPoi;

	// 关键字搜索时使用的控制类
	SearchControl searchControl;
	
	// 只有所有搜索都结束，才能进行下一个搜索
	boolean busy;
	
	// 消息通道
	// notifyObservers 的类型：1 按名字，2 空间关键字，3 空间类别，4 SUG，5 反向地理
	// notifyObservers 的状态：257 开始，258 成功，259 失败
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		// Runs on the looper of the thread that first called getInstance, since the Handler is
		// built without an explicit looper. The message codes pair with the workers: 1/2 name
		// search, 3/4 space keyword, 5/6 space catalog, 17/18 SUG and 35/36 reverse geocode, with
		// the second code of each pair meaning failure. Every result branch acts only while busy
		// is set. A result that arrives after cancelQuery has cleared busy is logged and dropped.
		@Override
		public void handleMessage(Message msg) {
			// The model is fetched for each message and may be absent. When it is null, only the
			// model update is skipped and observers are still notified.
			PoiSearchModel poiSearchModel = (PoiSearchModel) NaviDataEngine.getInstance().getModel("PoiSearchModel");
			switch (msg.what) {
			
			
			    // 按名字搜索成功
				case 1:
					LogUtil.e("PoiSearch", "MSG_NAME_SEARCH_SUCC");
					// busy is cleared before observers are notified, so an observer can start the
					// next search from inside its callback. The asyn methods refuse any request
					// while busy is set.
					if (busy) {
						busy = false;
						// 更新数据Model
						if (poiSearchModel != null) {
							// setPoiList is handed the shared poiList reference, not the copy
							// built below.
							poiSearchModel.setPoiList(poiList);
						}
						// 按名字搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						// Observers get their own copy because poiList is cleared right after this
						// and is refilled by the next worker.
						arg.mPoiList    = new ArrayList<SearchPoi>();
						arg.mPoiList.addAll(poiList);
						poiList.clear();
						LogUtil.e("PoiSearch", "MSG_NAME_SEARCH_SUCC notifyObservers");
						notifyObservers(1, 
								        258, 
								        arg);
					}
					break;
					
				
					// 按名字搜索fail
				case 2:
					LogUtil.e("PoiSearch", "MSG_NAME_SEARCH_FAIL");
					if (busy) {
						busy = false;
						// 按名字搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						// A failure carries no list. Observers get only the key, district id and
						// net mode echoed back from the worker's message.
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						LogUtil.e("PoiSearch", "MSG_NAME_SEARCH_FAIL notifyObservers");
						notifyObservers(1, 
								        259, 
								        arg);
					}
					break;
	
					
					
				// 按空间关键字搜索成功
				case 3:
					// Same flow as case 1, reported as observer type 2. The overload without a
					// district sends 0 in arg1.
					LogUtil.e("PoiSearch", "MSG_SPACE_KEY_SEARCH_SUCC");
					if (busy) {
						busy = false;
						// 更新数据Model
						if (poiSearchModel != null) {
							poiSearchModel.setPoiList(poiList);
						}
						// 按空间关键字搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						arg.mPoiList    = new ArrayList<SearchPoi>();
						arg.mPoiList.addAll(poiList);
						poiList.clear();
						LogUtil.e("PoiSearch", "MSG_SPACE_KEY_SEARCH_SUCC notifyObservers");
						notifyObservers(2, 
								        258, 
								        arg);
					}				
					break;
					
				// 按空间关键字搜索fail
				case 4:
					LogUtil.e("PoiSearch", "MSG_SPACE_KEY_SEARCH_FAIL");
					if (busy) {
						busy = false;
						// 按空间关键字搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						LogUtil.e("PoiSearch", "MSG_SPACE_KEY_SEARCH_FAIL notifyObservers");
						notifyObservers(2, 
								        259, 
								        arg);
					}
					break;

		
					
		        // 按空间类别搜索成功	
				case 5:
					LogUtil.e("PoiSearch", "MSG_SPACE_CATALOG_SEARCH_SUCC");
					if (busy) {
						busy = false;
						// 更新数据Model
						if (poiSearchModel != null) {
							poiSearchModel.setPoiList(poiList);
						}
						// 按空间类别搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						// For catalog searches msg.obj is the boxed catalog Integer, not a keyword
						// String, so mKey holds an Integer for observer type 3.
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						arg.mPoiList    = new ArrayList<SearchPoi>();
						arg.mPoiList.addAll(poiList);
						poiList.clear();
						LogUtil.e("PoiSearch", "MSG_SPACE_CATALOG_SEARCH_SUCC notifyObservers");
						notifyObservers(3, 
								        258, 
								        arg);
					}			
					break;
					
		        // 按空间类别搜索fail	
				case 6:
					LogUtil.e("PoiSearch", "MSG_SPACE_CATALOG_SEARCH_FAIL");
					if (busy) {
						busy = false;
						// 按空间类别搜索的返回参数
						BNPoiSearcherObserver.SearchArg arg = 
								new BNPoiSearcherObserver.SearchArg();
						arg.mKey = msg.obj ;
						arg.mDistrictId = msg.arg1;
						arg.mNetMode    = msg.arg2;
						LogUtil.e("PoiSearch", "MSG_SPACE_CATALOG_SEARCH_FAIL notifyObservers");
						notifyObservers(3, 
								        259, 
								        arg);
					}	
					break;
					
					
				// SUG成功
				case 17:
					LogUtil.e("PoiSearch", "MSG_SUG_SUCC");
					if (busy) {
						busy = false;
						// 更新数据Model
						if (poiSearchModel != null) {
							poiSearchModel.setSugList(sugList);
						}
						// SUG搜索的返回参数
						BNPoiSearcherObserver.SugArg arg = 
								new BNPoiSearcherObserver.SugArg();
						// msg.obj is the prefix as the caller passed it, untrimmed, while the
						// engine was queried with the trimmed copy.
						arg.mPrefix = (String)msg.obj ;
						arg.mNetMode    = msg.arg1;
						arg.mSugList    = new ArrayList<String>();
						arg.mSugList.addAll(sugList);
						sugList.clear();
						LogUtil.e("PoiSearch", "MSG_SUG_SUCC notifyObservers");
						notifyObservers(4, 
								        258, 
								        arg);
					}			
					break;
					
					
				// SUG失败
				case 18:	
					LogUtil.e("PoiSearch", "MSG_SUG_FAIL");
					if (busy) {
						busy = false;
						// SUG搜索的返回参数
						BNPoiSearcherObserver.SugArg arg = 
										new BNPoiSearcherObserver.SugArg();
						arg.mPrefix = (String)msg.obj ;
						arg.mNetMode    = msg.arg1;
						LogUtil.e("PoiSearch", "MSG_SUG_FAIL notifyObservers");
						notifyObservers(4, 
								        259, 
								        arg);
					}	
					break;
					
				// 反向地理成功
				case 35:	
					LogUtil.e("PoiSearch", "MSG_ANTI_GEO_POI_SUCC");
					if (busy) {
						busy = false;
						// 更新数据Model
						if (poiSearchModel != null) {
							poiSearchModel.setAntiGeoPoi(antiGeoPoi);
						}
						// 反向地理搜索的返回参数
						BNPoiSearcherObserver.AntiGeoArg arg = 
									new BNPoiSearcherObserver.AntiGeoArg();
						arg.mPoint      = (GeoPoint)msg.obj ;
						arg.mNetMode    = msg.arg1;
						// Observers get a new SearchPoi built from the worker's result. The shared
						// field is then reset to null for the next request.
						arg.mAntiGeoPoi = new SearchPoi(antiGeoPoi);
						antiGeoPoi = null;
						LogUtil.e("PoiSearch", "MSG_ANTI_GEO_POI_SUCC notifyObservers");
						notifyObservers(5, 
								        258, 
								        arg);
					}
					break;
					
				// 反向地理失败
				case 36:	
					LogUtil.e("PoiSearch", "MSG_ANTI_GEO_POI_FAIL");
					if (busy) {
						busy = false;
						// 反向地理搜索的返回参数
						BNPoiSearcherObserver.AntiGeoArg arg = 
								new BNPoiSearcherObserver.AntiGeoArg();
						arg.mPoint      = (GeoPoint)msg.obj ;
						arg.mNetMode    = msg.arg1;
						LogUtil.e("PoiSearch", "MSG_ANTI_GEO_POI_FAIL notifyObservers");
						notifyObservers(5, 
								        259, 
								        arg);
					}
					break;
				default:
					break;
			
			
			
			}
		}

	};

	/**
	 * 
	 * 功  能：获取BNPoiSearcher得唯一实例
	 * 
	 * @return
	 */
	public static BNPoiSearcher getInstance() {
		// Creates the single instance on the first call. Later calls return the same object, and
		// with it the same handler and result fields.
		if (instance == null) {
			instance = new BNPoiSearcher();
		}
		return instance;
	}

	/**
	 * 功  能：构造函数
	 */
	private BNPoiSearcher() {
		// busy starts false so the first asyn call is accepted. The result lists are created once
		// and reused for the life of the instance.
		searchControl = new SearchControl();
		poiList = new ArrayList<SearchPoi>();
		sugList = new ArrayList<String>();
		busy = false;
	}

	/**
	 * 
	 * 功  能：创建SUG，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false
	 * 
	 * @param mPrefix
	 * @param mNetMode
	 * @return
	 */
	public boolean asynGetInputSug(final String mPrefix, int mNetMode) {
		// Returns false without notifying anyone when the prefix is null, blank after trimming, or
		// another request is still busy. The outcome arrives later as an observer type 4
		// notification.
		if (mPrefix == null) {
			return false;
		}
		final String prefix = mPrefix.trim();
		final int mNetMode0 = mNetMode;
		if (prefix.length() <= 0) {
			return false;
		}
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		// The start notification goes out synchronously on the caller's thread, before the worker
		// thread exists.
		LogUtil.e("PoiSearch", "asynGetInputSug");
		BNPoiSearcherObserver.SugArg arg = 
				new BNPoiSearcherObserver.SugArg();
		// The start notification carries the untrimmed prefix, matching what the result
		// notification echoes.
		arg.mPrefix = mPrefix;
		arg.mNetMode    = mNetMode;
		notifyObservers(4, 
				        257, 
				        arg);
		
		// 起线程做
		sugThread = new Thread() {

			@Override
			public void run() {
				Message msg;
				int ret;
				// sugList is shared with the handler and with later requests, so each worker
				// fills its own list and only the current one copies it into sugList.
				ArrayList<String> list = new ArrayList<String>();
				// 做SUG
				if (prefix.length() > 4) {
					// For prefixes longer than four characters, the engine is queried with only
					// the first four. The results are then narrowed to entries that start with the
					// full trimmed prefix. For example, prefix "abcdef" queries "abcd", keeps
					// "abcdefg" and removes "abcdxy".
					ret = searchControl.getInputSug(prefix.substring(0, 4), 
							                        mNetMode0, 
							                        list);
					// Walking from the end means a removal never shifts an entry that has not been
					// checked yet.
					for (int i = list.size() - 1; i >= 0; --i) {
						if (! list.get(i).startsWith(prefix)) {
							list.remove(i);
						}
					}
				} else {
					ret = searchControl.getInputSug(prefix, mNetMode0, list);
				}
				
				// A negative return from SearchControl means failure. Zero or more counts as
				// success, even when the list is empty.
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynGetInputSug succ");
					// 成功获取结果
					msg = handler.obtainMessage(17);
				} else {
					LogUtil.e("PoiSearch", "asynGetInputSug fail");
					// 获取结果失败
					msg = handler.obtainMessage(18);
				}
				// The message echoes the request so observers can match a result to its prefix and
				// net mode.
				msg.obj  = mPrefix;
				msg.arg1 = mNetMode0;
				// isAlive is true while run executes, so the identity test decides. A worker that
				// cancelQuery nulled out, or that a newer request replaced, drops its result
				// instead of overwriting sugList or posting a message.
				if (this.isAlive() && this == sugThread) {
					sugList.clear();
					sugList.addAll(list);
					handler.sendMessage(msg);
				}
				
			}

		};
		sugThread.start();
		
		// true means only that the request was started, not that it succeeded.
		return true;
		
	}

	/**
	 * 
	 * 功  能：根据经纬度获取poi信息
	 * 
	 * @param mPoint
	 * @param mNetMode
	 * @return
	 */
	public boolean asynGetPoiByPoint(final GeoPoint mPoint, int mNetMode) {
		// Rejects only a null point or a busy searcher. The result comes back as observer type 5.
		if (mPoint == null) {
			return false;
		}
		final int mNetMode0 = mNetMode;
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynGetPoiByPoint");
		BNPoiSearcherObserver.AntiGeoArg arg = 
				new BNPoiSearcherObserver.AntiGeoArg();
		arg.mPoint = mPoint;
		arg.mNetMode    = mNetMode;
		notifyObservers(5, 
				        257, 
				        arg);
		
		// 起线程做
		antiGeoThread = new Thread() {

			@Override
			public void run() {
				Message msg;
				// Only the current worker writes antiGeoPoi, which the handler reads after the
				// message arrives. A null result counts as failure.
				SearchPoi poi = searchControl.getPoiByPoint(mPoint, mNetMode0);
				// A null POI is the only failure signal here, because this SearchControl call has
				// no return code.
				if (poi != null) {
					LogUtil.e("PoiSearch", "asynGetPoiByPoint succ");
					msg = handler.obtainMessage(35);
				} else {
					LogUtil.e("PoiSearch", "asynGetPoiByPoint fail");
					msg = handler.obtainMessage(36);
				}
				msg.obj  = mPoint;
				msg.arg1 = mNetMode0;
				// Only the current worker stores its result, so a cancelled or replaced lookup
				// cannot overwrite antiGeoPoi.
				if (this.isAlive() && this == antiGeoThread) {
					antiGeoPoi = poi;
					handler.sendMessage(msg);
				}
			}
			
		};
		antiGeoThread.start();
		
		return true;
	}

	/**
	 * 
	 * 功  能：根据字符串、行政区域名字进行搜索，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false
	 * 
	 * @param mKey       关键字
	 * @param mDistrictId 行政区域id
	 * @param pageIndex  页索引
	 * @param mNetMode   请求方式
	 * @return
	 */
	public boolean asynNameSearchByKey(final String mKey, 
							        final int mDistrictId, 
							        final int pageIndex, 
							        int mNetMode) {
		// Rejects a null or whitespace-only key, and any call made while busy. The engine gets the
		// trimmed keyword, but observers see the untrimmed mKey in both the start and the result
		// notifications.
		if (mKey == null) {
			return false;
		}
		final String keyword = mKey.trim();
		final int mNetMode0 = mNetMode;
		if (keyword.length() <= 0) {
			return false;
		}
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了按名字搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynNameSearchByKey");
		BNPoiSearcherObserver.SearchArg arg = 
				new BNPoiSearcherObserver.SearchArg();
		arg.mKey = mKey;
		arg.mDistrictId = mDistrictId;
		arg.mNetMode    = mNetMode;
		notifyObservers(1, 
				        257, 
				        arg);
		
		// 起线程做
		searchThread = new Thread() {

			@Override
			public void run() {
				Message msg;
				// All keyword and catalog searches share searchThread and poiList. Each worker
				// fills its own list, and only the current one copies it into poiList.
				ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
				// The district id and pageIndex are passed through unchanged, and results land in
				// this worker's own list first.
				int ret = searchControl.nameSearchByKey(keyword, 
						                                mDistrictId, 
						                                pageIndex, 
						                                mNetMode0, 
						                                list);
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynNameSearchByKey succ");
					// 成功获取结果
					msg = handler.obtainMessage(1);
				} else {
					LogUtil.e("PoiSearch", "asynNameSearchByKey fail");
					// 获取结果失败
					msg = handler.obtainMessage(2);
				}
				msg.obj  = mKey;
				msg.arg1 = mDistrictId;
				msg.arg2 = mNetMode0;
				// The worker discards its list here if searchThread no longer refers to it, either
				// because cancelQuery nulled it or because a newer search replaced it. Only the
				// current worker writes poiList, and all keyword and catalog searches share it.
				if (this.isAlive() && this == searchThread) {
					poiList.clear();
					poiList.addAll(list);
					handler.sendMessage(msg);
				}
			}
		};
		searchThread.start();
		
		return true;
		
	}

	/**
	 * 
	 * 功  能：根据空间关键字进行搜索，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false
	 * 
	 * @param mKey
	 * @param mDistrictId
	 * @param circle
	 * @param pageIndex
	 * @param mNetMode
	 * @return
	 */
	public boolean asynSpaceSearchByKey(final String mKey, 
			                            final int mDistrictId, 
			                            final SearchCircle  circle, 
								        final int    pageIndex, 
    								    int     mNetMode) {
		// Both key and circle are required, and a blank key is rejected as well.
		if (mKey == null) {
			return false;
		}
		if (circle == null) {
			return false;
		}
		final String keyword = mKey.trim();
		final int mNetMode0 = mNetMode;
		if (keyword.length() <= 0) {
			return false;
		}
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynSpaceSearchByKey");
		BNPoiSearcherObserver.SearchArg arg = 
						new BNPoiSearcherObserver.SearchArg();
		arg.mKey = mKey;
		arg.mDistrictId = mDistrictId;
		arg.mNetMode    = mNetMode;
		notifyObservers(2, 
				        257, 
				        arg);
		
		// 起线程做
		searchThread = new Thread() {

			@Override
			public void run() {
				Message msg;
				ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
				// Same flow as the name search with the search circle added. Success and failure
				// post message codes 3 and 4.
				int ret = searchControl.spaceSearchByKey(keyword, 
						                                 mDistrictId, 
						                                 circle, 
						                                 pageIndex, 
						                                 mNetMode0, 
						                                 list);
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynSpaceSearchByKey succ");
					// 成功获取结果
					msg = handler.obtainMessage(3);
				} else {
					LogUtil.e("PoiSearch", "asynSpaceSearchByKey fail");
					// 获取结果失败
					msg = handler.obtainMessage(4);
				}
				msg.obj  = mKey;
				msg.arg1 = mDistrictId;
				msg.arg2 = mNetMode0;
				if (this.isAlive() && this == searchThread) {
					poiList.clear();
					poiList.addAll(list);
					handler.sendMessage(msg);
				}
			}
			
		};
		searchThread.start();
		
		return true;
	}

	/**
	 * 功  能：根据空间关键字进行搜索，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false。
	 * 备  注：不指定行政区域
	 * 
	 * @param mKey
	 * @param circle
	 * @param pageIndex
	 * @param mNetMode
	 * @return
	 */
	public boolean asynSpaceSearchByKey(final String mKey, 
									    final SearchCircle circle, 
									    final int pageIndex, 
									    int mNetMode) {
		// Overload without a district. It calls the circle-only SearchControl variant and reports
		// district id 0 in both the start argument and the result message's arg1.
		if (mKey == null) {
			return false;
		}
		if (circle == null) {
			return false;
		}
		final String keyword = mKey.trim();
		final int mNetMode0 = mNetMode;
		if (keyword.length() <= 0) {
			return false;
		}
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynSpaceSearchByKey");
		BNPoiSearcherObserver.SearchArg arg = 
						new BNPoiSearcherObserver.SearchArg();
		arg.mKey = mKey;
		arg.mDistrictId = 0;
		arg.mNetMode    = mNetMode;
		notifyObservers(2, 
				        257, 
				        arg);
		
		// 起线程做
		searchThread = new Thread() {

			@Override
			public void run() {
				Message msg;
				ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
				int ret = searchControl.spaceSearchByKey(keyword, 
						                                 circle, 
						                                 pageIndex, 
						                                 mNetMode0, 
						                                 list);
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynSpaceSearchByKey succ");
					// 成功获取结果
					msg = handler.obtainMessage(3);
				} else {
					LogUtil.e("PoiSearch", "asynSpaceSearchByKey fail");
					// 获取结果失败
					msg = handler.obtainMessage(4);
				}
				msg.obj  = mKey;
				msg.arg1 = 0;
				msg.arg2 = mNetMode0;
				if (this.isAlive() && this == searchThread) {
					poiList.clear();
					poiList.addAll(list);
					handler.sendMessage(msg);
				}
			}

		};
		searchThread.start();
		
		return true;
	}

	/**
	 * 
	 * 功  能：根据空间类别进行搜索，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false
	 * 
	 * @param catalog           类别
	 * @param mDistrictId       行政区域ID
	 * @param circle            搜索范围
	 * @param pageIndex         页索引
	 * @param mNetMode          请求方式
	 * @return
	 */
	public boolean asynSpaceSearchByCatalog(int catalog, 
									        final int mDistrictId, 
									        final SearchCircle circle, 
									        final int pageIndex, 
									        int mNetMode) {
		// Only the circle is checked. The catalog is an int, and any value, including 0 or a
		// negative one, is forwarded to SearchControl as it is.
		if (circle == null) {
			return false;
		}
		final int mCatalog = catalog;
		final int mNetMode0 = mNetMode;
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog");
		BNPoiSearcherObserver.SearchArg arg = 
						new BNPoiSearcherObserver.SearchArg();
		// The catalog number is boxed into the key field, so type 3 observers read an Integer
		// where the keyword searches supply a String.
		arg.mKey = mCatalog;
		arg.mDistrictId = mDistrictId;
		arg.mNetMode    = mNetMode;
		notifyObservers(3, 
				        257, 
				        arg);
		
		// 起线程做
		searchThread = new Thread() {
			@Override
			public void run() {
				Message msg;
				ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
				int ret = searchControl.spaceSearchByCatalog(mCatalog, 
						                                     mDistrictId, 
						                                     circle, 
						                                     pageIndex, 
						                                     mNetMode0, 
						                                     list);
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog succ");
					// 成功获取结果
					msg = handler.obtainMessage(5);
				} else {
					LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog fail");
					// 获取结果失败
					msg = handler.obtainMessage(6);
				}
				// The boxed catalog goes back as msg.obj, and the handler copies it into mKey.
				msg.obj  = mCatalog;
				msg.arg1 = mDistrictId;
				msg.arg2 = mNetMode0;
				if (this.isAlive() && this == searchThread) {
					poiList.clear();
					poiList.addAll(list);
					handler.sendMessage(msg);
				}
			}
		};
		searchThread.start();
		return true;
	}
	
	/**
	 * 
	 * 功  能：根据空间类别进行搜索，异步返回搜索结果，通过observer返回。成功，返回true，失败，返回false
	 * 备  注：不指定行政区域
	 * 
	 * @param catalog           类别
	 * @param circle            搜索范围
	 * @param pageIndex         页索引
	 * @param mNetMode          请求方式
	 * @return
	 */
	public boolean asynSpaceSearchByCatalog(int catalog, 
			                                final SearchCircle circle, 
			                                final int pageIndex, 
			                                int mNetMode) {
		if (circle == null) {
			return false;
		}
		final int mCatalog = catalog;
		final int mNetMode0 = mNetMode;
		if (busy) {
			return false;
		}
		
		// 取消上次搜索
		cancelQuery();
		
		// 成功发起了搜索
		busy = true;
		LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog");
		BNPoiSearcherObserver.SearchArg arg = 
						new BNPoiSearcherObserver.SearchArg();
		arg.mKey = mCatalog;
		// Circle-only overload: district id 0 is reported here and again in the result message's
		// arg1.
		arg.mDistrictId = 0;
		arg.mNetMode    = mNetMode;
		notifyObservers(3, 
				        257, 
				        arg);
		
		// 起线程做
		searchThread = new Thread() {
			@Override
			public void run() {
				Message msg;
				ArrayList<SearchPoi> list = new ArrayList<SearchPoi>();
				// Calls the SearchControl variant that takes no district id.
				int ret = searchControl.spaceSearchByCatalog(mCatalog, 
						                                     circle, 
						                                     pageIndex, 
						                                     mNetMode0, 
						                                     list);
				if (ret >= 0) {
					LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog succ");
					// 成功获取结果
					msg = handler.obtainMessage(5);
				} else {
					LogUtil.e("PoiSearch", "asynSpaceSearchByCatalog fail");
					// 获取结果失败
					msg = handler.obtainMessage(6);
				}
				msg.obj  = mCatalog;
				msg.arg1 = 0;
				msg.arg2 = mNetMode0;
				if (this.isAlive() && this == searchThread) {
					poiList.clear();
					poiList.addAll(list);
					handler.sendMessage(msg);
				}
			}
		};
		searchThread.start();
		return true;
	}

	/**
	 * 功  能：取消查询
	 * 
	 * @return true      取消查询成功,false取消查询失败或者无查询任务
	 */
	public boolean cancelQuery() {
		// For each worker still running, tells the engine to cancel and interrupts the thread. It
		// then clears all three thread references and busy.
		boolean ret = false;
		if (searchThread != null && searchThread.isAlive()) {
			ret = searchControl.cancelQuery();
			searchThread.interrupt();
		}
		// Nulled even when the thread is not alive. A worker that is still between its search and
		// its identity check then sees a mismatch and drops its result.
		searchThread = null;
		
		if (sugThread != null && sugThread.isAlive()) {
			ret = searchControl.cancelQuery();
			sugThread.interrupt();
		}
		sugThread = null;
		
		if (antiGeoThread != null && antiGeoThread.isAlive()) {
			ret = searchControl.cancelQuery();
			antiGeoThread.interrupt();
		}
		antiGeoThread = null;
		// Clearing busy lets the next asyn call go ahead and makes the handler ignore any result
		// message already queued.
		busy = false;
		// ret holds the engine's cancel answer for the last running worker checked, or false when
		// no worker was running.
		return ret;
	}

	/**
	 * 功  能：更新PoiCache
	 * 
	 * @param point
	 * @return poiCache更新成功返回true  失败返回false
	 */
	public boolean updatePoiCache(GeoPoint point) {
		// Synchronous pass-through. This and the cache, district, SUG handle and background layer
		// methods below never touch busy or the worker threads.
		return searchControl.updatePoiCache(point);
	}

	/**
	 * 功  能：更新PoiCache
	 * 
	 * @param pois
	 * @return poiCache更新成功返回true  失败返回false
	 */
	public boolean updatePoiCacheWithList(ArrayList<SearchPoi> pois) {
		return searchControl.updatePoiCacheWithList(pois);
	}

	/**
	 * 功  能：清空PoiCache
	 * 
	 * @return 清空poicache成功返回true，失败返回false
	 */
	public boolean clearPoiCache() {
		return searchControl.clearPoiCache();
	}

	/**
	 * 功  能：根据经纬度获取所在行政区域信息,同步接口
	 * 
	 * @param point
	 * @param level
	 * @return 成功返回 DistrictInfo  失败返回null
	 */
	public DistrictInfo getDistrictByPoint(GeoPoint point, int level) {
		LogUtil.e("PoiSearch", "getDistrictByPoint");
		// Runs on the caller's thread, unlike the asyn searches, so the caller waits for
		// SearchControl's answer.
		return searchControl.getDistrictByPoint(point, level);
	}

	/**
	 * 功  能：获取指定行政区域信息
	 * 
	 * @param districtID
	 * @return 成功返回district信息，失败返回null
	 */
	public DistrictInfo getDistrictById(int districtID) {
		return searchControl.getDistrictById(districtID);
	}

	/**
	 * 功  能：获取指定行政区域的父行政区域信息
	 * 
	 * @param districtID
	 * @return 成功返回district信息，失败返回null
	 */
	public DistrictInfo getParentDistrict(int districtID) {
		return searchControl.getParentDistrict(districtID);
	}

	/**
	 * 功  能：获取顶级行政区域信息
	 * 
	 * @return 成功返回district信息，失败返回null
	 */
	public DistrictInfo getTopDistrict() {
		return searchControl.getTopDistrict();
	}

	/**
	 * 功  能：获取指定行政区域的子行政区域列表信息
	 * 
	 * @param districtID
	 * @param districtList
	 * @return  返回0成功，否则失败
	 */
	public int getChildDistrict(int districtID,
			                    ArrayList<DistrictInfo> districtList) {
		// The child districts are written into the caller's districtList rather than returned.
		// Only the status code comes back.
		return searchControl.getChildDistrict(districtID, districtList);
	}

	/**
	 * 功  能：检查指定id的SUG是否存在	
	 * 
	 * @param id
	 * @return SUG存在返回true异常返回false
	 */
	public boolean isCreateSuccess(int id) {
		return searchControl.isCreateSuccess(id);
	}

	/**
	 * 功  能：初始化联想词句柄
	 * 
	 * @param id
	 * @param netMode
	 * @return 初始化成功返回true 失败返回false
	 */
	public boolean initInputSug(int id, int netMode) {
		return searchControl.initInputSug(id, netMode);
	}

	/**
	 * 功  能：释放指定id联想词
	 * 
	 * @param id
	 * @return 释放成功返回true 失败返回false
	 */
	public boolean releaseInputSug(int id) {
		return searchControl.releaseInputSug(id);
	}

	/**
	 * 功  能：获取背景图层ID信息
	 * 
	 * @param buildingID
	 * @return 返回背景图层id
	 */
	public int parseBkgLayerId(String buildingID) {
		return searchControl.parseBkgLayerId(buildingID);
	}

	/**
	 * 功  能：更新背景图层缓存
	 * 
	 * @param points
	 * @param oprType
	 * @return 成功或失败
	 */
	public boolean updateBkgCache(ArrayList<GeoPoint> points, int oprType) {
		return searchControl.updateBkgCache(points, oprType) ;
	}

	/**
	 * 功  能：对list中的Poi点按距离point的远近排序。需要对list中的Poi进行排序时调用。
	 * 
	 * @param point 预置点
	 * @param list  需要更新的列表
	 */
	public void quickSortByDistance(GeoPoint point, ArrayList<SearchPoi> list) {
		// Returns nothing, so the distance ordering is applied to the list the caller passed.
		searchControl.quickSortByDistance(point, list);		
	}
	/**
	 * 功  能：更新置入内存中的收藏夹POI点位信息
	 * @param points 点位坐标信息
	 * @param names 对应的名称信息
	 * @param addresses 对应的地址信息
	 * @return 成功或失败
	 */
	public boolean updateFavPoiCache(ArrayList<GeoPoint> points,ArrayList<String> names,ArrayList<String> addresses){
		return searchControl.updateFavPoiCache(points, names, addresses);
		
	}
	/**
	 * 
	 * 功  能：搜索子Poi信息
	 * 
	 * @param parentKey
	 * @param preKey
	 * @param param
	 * @param branchCategoryList
	 * @param poiList
	 * @return
	 */
	
	public int searchSubPoi(int parentKey,
							int preKey,
							int param,
							ArrayList<Integer> branchCategoryList,
							ArrayList<SearchPoi> poiList) {
		// The poiList parameter shadows the field, so sub-POI results go to the caller's list and
		// never into the shared search results.
		return searchControl.searchSubPoi(parentKey, preKey, param, branchCategoryList, poiList);
	}
}
