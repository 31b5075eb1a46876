/*
 * Deferred task that asks the service to show its message notification when it runs.
 */
package com.baidu.wearsearchapp.service;

class InitRunnable implements Runnable {
    final DataChangeService service;

    InitRunnable(DataChangeService service) {
        this.service = service;
    }

    @Override
    public void run() {

        service.showMessageNotification();
    }
}
