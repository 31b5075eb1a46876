/*
 * Background loop that checks once a second whether settings changed. When a watch is connected
 * and no send is pending, it asks the service handler to send them.
 */
package com.baidu.wearsearchapp.service;

import com.common.prefs.PreferenceHelper2;

class SettingPollThread extends Thread {
    final DataChangeService service;
    /**
     * Volatile, so a stopPolling call from another thread is seen by the loop.
     */
    private volatile boolean running = true;

    SettingPollThread(DataChangeService service) {
        this.service = service;
    }

    public void stopPolling() {
        running = false;
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            try {
                Thread.sleep(1000l);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (!service.settingChangePending) {

                boolean isSettingChange = PreferenceHelper2.getInstance().getBoolean("key_is_setting_changed", false);
                if (isSettingChange && service.hasConnectedNodes()) {
                    service.handler.sendEmptyMessage(2);
                }
            }
        }
    }
}
