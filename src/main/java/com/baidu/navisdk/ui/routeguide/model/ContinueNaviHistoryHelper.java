/*
 * Stores and reads continue-navigation history through a ContentResolver at
 * NaviProvider.CONTINUE_NAVI_HISTORY_URI. Each row holds a name, a description, E6 longitude and
 * latitude, and is_from. getInstance lazily creates one shared helper. addHistory replaces
 * matching rows with a fresh insert, getHistories reads the newest rows up to a limit, and
 * clearAllHistories deletes every row. Resolver exceptions are logged and swallowed.
 */
package com.baidu.navisdk.ui.routeguide.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.navisdk.model.NaviProvider;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class ContinueNaviHistoryHelper {
	private ContentResolver resolver = null;
	private static ContinueNaviHistoryHelper instance = null;
	private final static Uri continueHistoryUri = NaviProvider.CONTINUE_NAVI_HISTORY_URI;
	
	public ContinueNaviHistoryHelper(Context context) {
		resolver = context.getContentResolver();
	}
	
	/**
	 * Not synchronized. The context from the first call is kept, and contexts passed later are
	 * ignored.
	 */
	public static ContinueNaviHistoryHelper getInstance(Context context) {
		if (null == instance) {
			instance = new ContinueNaviHistoryHelper(context);
		}

		return instance;
	}
	
	/**
	 * 如果有相同数据就覆盖ROM存储,如果没有就新增
	 */
	public Uri addHistory(RoutePlanNode node) {
		// Stays null when node is null or when the delete or insert throws.
		Uri r = null;
		
		if (null != node) {
			ContentValues values = new ContentValues();
			values.put("name", node.mName);
			values.put("description", node.mDescription);
			// A null mGeoPoint throws here, outside the try block, so the exception reaches the
			// caller.
			values.put("longitude", node.mGeoPoint.getLongitudeE6());
			values.put("latitude", node.mGeoPoint.getLatitudeE6());
			values.put("is_from", node.mFrom);

			try {
				// Rows with the same name and the exact same E6 coordinates are removed first, so
				// adding the same node again leaves a single row carrying the newest _id. The name
				// is a bind argument, while the integer coordinates are written into the selection
				// text.
				resolver.delete(	
						continueHistoryUri, 
						"name = ? AND " + 
						"longitude = " + node.mGeoPoint.getLongitudeE6() + " AND " + 
						"latitude = " + node.mGeoPoint.getLatitudeE6(),
						new String[] {node.mName});
				
				r = resolver.insert(continueHistoryUri, values);
			} catch(Exception e) {
				LogUtil.e("", e.toString());
			}
		}
		
		return r;
	}
	
	public void clearAllHistories() {
		try {
			resolver.delete(continueHistoryUri, null, null);
		} catch(Exception e) {
			LogUtil.e("", e.toString());
		}
	}
	
	/**
	 * 最多取 maxSize 条记录（Cursor 在内部关闭）
	 */
	public int getHistories(ArrayList<RoutePlanNode> result, int maxSize) {
		// A null list returns -1. A maxSize of zero or less returns 0 without clearing the list.
		if(null == result) {
			return -1;
		}
		
		if(maxSize <= 0) {
			return 0;
		}
		
		result.clear();
		
		Cursor c = null;
		
		try {
			// Newest rows come first. For example, maxSize 5 gives "_id DESC LIMIT 5".
			String orderByWithLimit = "_id DESC LIMIT " + maxSize;
			c = resolver.query(continueHistoryUri, null, null, null, orderByWithLimit);
		} catch(Exception e) {
			LogUtil.e("", e.toString());
			c = null;
		}
		
		if(null != c) {
			int nameIdx 	= c.getColumnIndex("name");
			int descIdx 	= c.getColumnIndex("description");
			int longitudeIdx = c.getColumnIndex("longitude");
			int latitideIdx = c.getColumnIndex("latitude");
			int isFromIdx 	= c.getColumnIndex("is_from");
			
			while(c.moveToNext()) {
				
				int longitude = c.getInt(longitudeIdx);
				int latitude = c.getInt(latitideIdx);
				
				// Rows with a longitude or latitude of zero or below are skipped, so the count can
				// fall short of the rows read. For example, LIMIT 5 with one row at longitude 0
				// yields 4.
				if(0 < longitude && 0 < latitude) {
					GeoPoint geoPoint = new GeoPoint(longitude, latitude);
					
					result.add(new RoutePlanNode(geoPoint, c.getInt(isFromIdx), c.getString(nameIdx), c.getString(descIdx)));
				}
			}
			
			// The cursor is closed only if the loop finishes without throwing.
			c.close();
		}
		
		return result.size();
	}
}
