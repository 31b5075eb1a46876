/*
 * Checks whether a wifi scan resembles the stored one by comparing BSSIDs, and smooths network
 * location fixes by averaging the recent ones in a time window. Both checks keep state between
 * calls: a stored scan list with its time, a queue of recent fixes, and the last smoothed
 * position. reset() clears the location state only.
 */
package com.baidu.navi.location;

import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.ScanResult;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class LocationFilter implements LocationConstants, LocationSource, ScanListener {

	public LocationFilter() {
	}

	@Override
	public void reset() {
		lastSmoothedLocation = null;
		recentLocations.clear();
	}
	
	// 判断本次wifi扫描结果与上次是否相似
	@Override
	public boolean isSimilarWifi(WifiScanSnapshot snapshot) {

		if (snapshot == null) {
			return true;
		}

		List<ScanResult> wifis = snapshot.scanResults;

		// Same list object, so it counts as identical without comparing entries.
		if (wifis == lastScanResults) {
			return true;
		}

		if (wifis == null || lastScanResults == null) {
			lastScanResults = wifis;
			lastScanTime = System.currentTimeMillis();
		    return false;
		}
		
		List<ScanResult> tmp = new LinkedList<ScanResult>();
		final int wifiSize1 = wifis.size();
		final int wifiSize2 = lastScanResults.size();

		int sameNum = 0;
		// Two empty scans count as similar and leave the stored scan unchanged.
		if (wifiSize1 == 0 && wifiSize2 == 0) {
			return true;
		} else if (wifiSize1 == 0 || wifiSize2 == 0) {
			lastScanResults = wifis;
			lastScanTime = System.currentTimeMillis();
			return false;
		} else {
			
			int i,j;
			for (i = 0; i < wifiSize1; i++) {
				String newbssid = wifis.get(i).BSSID;
				if (newbssid == null) {
					continue;
				}

				for (j = 0; j < wifiSize2; j++) {

					String oldbssid = ((ScanResult) lastScanResults.get(j)).BSSID;
					if (newbssid.equals(oldbssid)) {
						sameNum++;
						break;
					}
				}

				// The inner loop ran to the end without a match, so this BSSID is new.
				if (j == wifiSize2) {
					tmp.add(wifis.get(i));
				}
		    }
			
			// Matches are measured against the size of the new scan, so a new scan that is a
			// subset of the stored one counts as similar.
			if (sameNum >= LocationConfig.SIMILAR_RATIO * wifiSize1) {
			    return true;
			} else {
				// 本次wifi仍要记录
				final long current = System.currentTimeMillis();
				if (current - lastScanTime > LocationConfig.SCAN_INTERVAL) {
				    lastScanResults = wifis;
				    lastScanTime = current;
				} else {
					// Inside the interval, unmatched entries are added to the stored list itself,
					// so the stored list grows until the interval passes.
					lastScanResults.addAll(tmp);
				}
		         
				return false;
			}
		}

	}

	private List lastScanResults = null;
	private long lastScanTime = 0L;
	// 计算平均值
	private Queue recentLocations = new LinkedList();

	private Location lastSmoothedLocation = null;

	// 返回值: 1 丢弃, 2 使用(平滑后的位置), 3 位置变化过小
	@Override
    public int filterLocation(BDLocation location) {

		int result = 1;
		// Both Location objects are only coordinate holders; the provider name has no effect here.
		Location smoothedLocation = new Location(LocationManager.GPS_PROVIDER); //平滑后的位置信息
		Location inLocation = new Location(LocationManager.GPS_PROVIDER);
		try {
			// 不是网络定位的结果不处理

			if (location.getLocType() != 161) {
				this.reset();
				return 2;
			}

			// 精度较差的都不要
			if (location.getRadius() > 300) {
				this.reset();
				return 1;
			}

			inLocation.setLatitude(location.getLatitude());
			inLocation.setLongitude(location.getLongitude());
			// 时间使用位置变化上报的时间
			inLocation.setTime(System.currentTimeMillis());
			// 只保留时间窗口内的位置
			if (recentLocations.size() != 0
					&& inLocation.getTime()
							- ((Location) recentLocations.peek()).getTime() > LocationConfig.SMOOTH_WINDOW_MS) {
				// If the oldest fix is outside the window, the whole queue is cleared, not just
				// that fix.
				recentLocations.clear();
			}

			recentLocations.offer(inLocation);

			double updateLng = 0;
			double updateLat = 0;

			// 求平均位置
			for (Iterator i = recentLocations.iterator(); i.hasNext();) {

				Location tmpLoc = (Location) i.next();
				updateLng += tmpLoc.getLongitude();
				updateLat += tmpLoc.getLatitude();
			}

			// Plain mean of the coordinates: fixes at latitude 10 and 12 give 11.
			updateLng /= recentLocations.size();
			updateLat /= recentLocations.size();

			smoothedLocation.setLongitude(updateLng);
			smoothedLocation.setLatitude(updateLat);

			// 与上次平滑位置距离过小则不更新
			if (lastSmoothedLocation != null) {
				// Compared with the last accepted average, not the previous raw fix, so slow drift
				// builds up until it passes the minimum distance.
				if (smoothedLocation.distanceTo(lastSmoothedLocation) < LocationConfig.MIN_MOVE_DISTANCE) {
					result = 3;
				} else {
					result = 2;
				}
			} else {
				result = 2;
			}
			//如果确定使用这个位置，那么还需要传平滑后的位置
			if (result == 2) {
				
				lastSmoothedLocation = new Location(
						LocationManager.GPS_PROVIDER);
				lastSmoothedLocation.setLongitude(updateLng);
				lastSmoothedLocation.setLatitude(updateLat);
				// On acceptance the caller's location is overwritten with the averaged
				// coordinates.
				location.setLatitude(updateLat);
				location.setLongitude(updateLng);
			}
			return result;

		} catch (Exception e) {
			// A null location or any other failure is treated as a discard.
			return 1;
		}

	}
}
