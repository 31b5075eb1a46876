/*
 * Lazily creates one shared holder for the latest battery charging state, filled in by its
 * BatteryReceiver from battery-changed broadcasts. Callers call register() to start receiving
 * updates through the service context and unregister() to stop, and they read the values through
 * the getters.
 */
package com.baidu.navi.location;

import android.content.Intent;
import android.content.IntentFilter;

class BatteryMonitor {

	/**
	 * Created on the first getInstance() call and reused afterwards.
	 */
	private static BatteryMonitor instance = null;
	boolean charging = false;
	String chargeType = null;
	private BatteryReceiver receiver = null;
	
	private BatteryMonitor() {
		receiver = new BatteryReceiver(this);
	}

	public static BatteryMonitor getInstance() {
		if (instance == null) {
			instance = new BatteryMonitor();
		}

		return instance;
	}

	/**
	 * The receiver is dropped after unregistering, so a later register() builds a new one.
	 */
	public void unregister() {
		if (receiver != null) {
			ServiceContextHolder.getServiceContext().unregisterReceiver(receiver);
		}

		receiver = null;
	}

	public void register() {
		if (receiver == null) {
			receiver = new BatteryReceiver(this);
		}
		ServiceContextHolder.getServiceContext().registerReceiver(receiver,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}
	
	public String getChargeType() {
		return chargeType;
	}

	public boolean isCharging() {
		return charging;
	}
}
