/*
 * Stores and reads a history of route-plan places through a content provider, one row per place
 * with its name, description, from-flag and E6 coordinates. A single lazily built instance holds
 * the ContentResolver. Adding a place first deletes rows with the same key (its name, or its
 * coordinates when the name is empty) and then inserts it. Reading returns at most the last count
 * rows, in reverse cursor order.
 */
package com.baidu.navisdk.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

public class NaviHistoryModel {
	private static final Uri sUri = NaviProvider.ROUTE_PLAN_HISTORY_URI;
	private static final String PLACE_NAME = "name";
	private static final String PLACE_DESCRIPTION = "description";
	private static final String PLACE_FROM = "is_from";
	private static final String PLACE_LATITUDE = "latitude";
	private static final String PLACE_LONGITUDE = "longitude";
	/**
	 * volatile lets the double-checked locking in getInstance see a fully built object.
	 */
	private static volatile NaviHistoryModel mInstance = null;
	private ContentResolver mContentResolver;

	private NaviHistoryModel(Context context){
		mContentResolver = context.getContentResolver();
	}
	
	/**
	 * The context is used only on the first call. Later calls return the existing instance and
	 * ignore their argument.
	 */
	public static NaviHistoryModel getInstance(Context context) {
		if(mInstance == null) {
			synchronized (NaviHistoryModel.class) {
				if(mInstance == null) {
					mInstance = new NaviHistoryModel(context);
				}
			}
		}
		return mInstance;
	}
	
	public boolean addNaviHistory(RoutePlanNode node) {
		if(node == null) {
			return false;
		}
		ContentValues cv = new ContentValues();
		cv.put(PLACE_NAME, node.mName);
		cv.put(PLACE_DESCRIPTION, node.mDescription);
		cv.put(PLACE_FROM, node.mFrom);
		cv.put(PLACE_LATITUDE, node.getLatitudeE6());
		cv.put(PLACE_LONGITUDE, node.getLongitudeE6());
		// Provider errors are caught and logged, and the method still returns true, so true means
		// only that node was non-null.
		try {
			if(!"".equals(node.getName())){
			    mContentResolver.delete(sUri, PLACE_NAME + " = ?", new String[] { node.getName() });
			}else{
				mContentResolver.delete(sUri, PLACE_LATITUDE + " = ? and "+PLACE_LONGITUDE+" = ?", new String[] { String.valueOf(node.getLatitudeE6()),String.valueOf(node.getLongitudeE6()) });
			}
		    // Inserting after the delete makes this row the latest one stored for the place.
		    mContentResolver.insert(sUri, cv);
		} catch (Exception e) {
			LogUtil.e("", e.toString());
		}
		return true;
	}
	
	public boolean deleteNaviHistory(RoutePlanNode node) {
		if(node == null) {
			return false;
		}
		try {
			if("".equals(node.getName())){
				mContentResolver.delete(sUri, PLACE_LATITUDE + " = ? and "+PLACE_LONGITUDE+" = ?", new String[] { String.valueOf(node.getLatitudeE6()),String.valueOf(node.getLongitudeE6()) });
			} else {
			    mContentResolver.delete(sUri, PLACE_NAME + " = ?", new String[] { node.getName() });
			}
		} catch (Exception e) {
			LogUtil.e("", e.toString());
		}
		return true;
	}
	
	public int getNaviHistories(ArrayList<RoutePlanNode> list, int count) {
		// A count of zero or less returns 0 before the list is touched. A null list returns -1.
		if(count <= 0) {
			return 0;
		} else if(list == null) {
			return -1;
		}
		list.clear();
		Cursor cursor = null;
		try {
		    cursor = mContentResolver.query(sUri, null, null, null, null);
		} catch (Exception e) {
			LogUtil.e("", e.toString());
		}
		if (cursor != null) {
			if(cursor.moveToFirst()){
		        // This is the number of leading rows to skip. With 5 rows and count 3 it is 2, so
		        // rows 0 and 1 are skipped and rows 2, 3 and 4 are added. If count exceeds the row
		        // count the value is negative and no rows are skipped.
		        int cursorCount = cursor.getCount() - count;
				int nameIndex = cursor.getColumnIndex(PLACE_NAME);
		        int descIndex = cursor.getColumnIndex(PLACE_DESCRIPTION);
		        int fromIndex = cursor.getColumnIndex(PLACE_FROM);
		        int latitudeIndex = cursor.getColumnIndex(PLACE_LATITUDE);
		        int longitudeIndex = cursor.getColumnIndex(PLACE_LONGITUDE);
				do {
					if(cursorCount > 0) {
						cursorCount--;
						continue;
					}
					RoutePlanNode node = new RoutePlanNode(
							cursor.getInt(latitudeIndex), cursor.getInt(longitudeIndex), 
							cursor.getInt(fromIndex), cursor.getString(nameIndex), cursor.getString(descIndex));
					// Adding at index 0 reverses the order, so the example above yields row 4, row
					// 3, row 2.
					list.add(0, node);
				} while(cursor.moveToNext());
			}
			cursor.close();
		}
		// Returns 1 even when the query threw or found no rows; in that case the list is left
		// empty.
		return 1;
	}

}
