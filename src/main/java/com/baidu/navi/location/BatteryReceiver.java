package com.baidu.navi.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Turns each battery-changed broadcast into the owning monitor's charging flag and charge-type
 * string, then tells the shared location manager holder whether power is connected. The plug state
 * is read after the status, so it decides the final charge type.
 */
public class BatteryReceiver extends BroadcastReceiver {

	final BatteryMonitor owner;
	
	public BatteryReceiver(BatteryMonitor owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {

		String action = intent.getAction();
		
		try {
			if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
				// Cleared on every broadcast, so it stays true only when an AC or USB plug value
				// is seen below.
				owner.charging = false;
				int status = intent
						.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
				int type = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

				switch (status) {

				case BatteryManager.BATTERY_STATUS_CHARGING:
					owner.chargeType = "4";
					break;

				case BatteryManager.BATTERY_STATUS_DISCHARGING:
				case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
					owner.chargeType = "3";
					break;

				default:
					owner.chargeType = null;
					break;
				}

				// A plugged value overrides the string set from the status; with AC power the
				// final type is "6" even if the status gave "4".
				switch (type) {
				case BatteryManager.BATTERY_PLUGGED_AC:
					owner.chargeType = "6";
					owner.charging = true;
					break;
				case BatteryManager.BATTERY_PLUGGED_USB:
					owner.chargeType = "5";
					owner.charging = true;
					break;
				}
				
				// Every matching broadcast triggers one of the two callbacks, even when the state
				// has not changed.
				if (owner.charging) {
					LocationManagerHolder.getInstance().onPowerConnected();
				} else {
					LocationManagerHolder.getInstance().onPowerDisconnected();
				}
			}

		} catch (Exception e) {

			// A missing action makes equals() throw, which also ends here and clears the type.
			owner.chargeType = null;
		}

	}

}
