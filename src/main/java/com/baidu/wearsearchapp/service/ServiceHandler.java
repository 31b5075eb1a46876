/*
 * Handles two message codes for the service: message 1 is a device_info ping to the watch that
 * repeats itself every 5 seconds, and message 2 pushes changed settings.
 */
package com.baidu.wearsearchapp.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ServiceHandler extends Handler {
    final DataChangeService service;

    ServiceHandler(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                service.deviceName = String.valueOf(System.currentTimeMillis());
                boolean isreset = false;
                // If more than 11 seconds have passed since lastActiveTime, for example 12000 ms,
                // a reconnecting notice is sent first; exactly 11000 ms does not trigger it.
                if (System.currentTimeMillis() - service.lastActiveTime > 11 * 1000) {
                    isreset = true;
                }
                if (isreset) {
                    service.sendControlAck("device_info_ok", "尝试重连中...", null);
                }
                service.sendCommand("device_info", service.deviceName);
                service.handler.sendEmptyMessageDelayed(1, 5 * 1000);
                break;
            case 2:
                // Setting this flag stops SettingPollThread from posting message 2 again while
                // this send is pending.
                service.settingChangePending = true;
                service.sendSettingsChanged();
                Log.d("oycstest", "send_setting_change_to_wear");
                break;
        }

    }
}
