/*
 * Runs a number lookup off the calling thread by passing the query and the service to QueryHelper.
 */
package com.baidu.wearsearchapp.service;

import com.baidu.query.QueryHelper;

class NumberQueryThread extends Thread {
    final DataChangeService service;
    private final String query;

    NumberQueryThread(DataChangeService service, String query) {
        this.service = service;
        this.query = query;
    }


    @Override
    public void run() {
        QueryHelper.getInstance(service.getApplicationContext()).queryNumber(query, service);
        // The thread was built without a Runnable, so Thread.run() does nothing once the query
        // returns.
        super.run();
    }
}
