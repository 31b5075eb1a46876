package com.baidu.nplatform.comapi.syncclouddata;

import com.baidu.navisdk.util.common.LogUtil;

import java.util.Observable;

public class SyncModel extends Observable implements SyncListener{

    private static final String TAG = "Favorite";
    private static SyncModel mSyncModel = null;
    private String result;

    /**
     * Becomes the sole SyncData listener, replacing any earlier one.
     */
    private SyncModel() {
        LogUtil.e(TAG, "SyncModel registerListener");
        SyncData.getInstance().registerListener(this);
    }
    
    public static SyncModel getInstance() {
        if (mSyncModel == null) {
            mSyncModel = new SyncModel();
        }
        // Registered again on every call, so a kept instance hears from a recreated SyncData.
        SyncData.getInstance().registerListener(mSyncModel);
        return mSyncModel;    
    }

    /**
     * The static instance is kept, and a later getInstance returns this object and registers it
     * again.
     */
    public void destroy () {
        LogUtil.e(TAG, "destroy removeListener");
        this.deleteObservers();
        SyncData.getInstance().removeListener();
    }
    
    public String getSyncResult() {
        return result;
    }

    @Override
    public void onGetSyncDataResult(String result, int iEvent) {
        LogUtil.e(TAG, "onGetSyncDataResult result:" + result + "iEvent:" +iEvent);
        // Only events 1 and 2 store the result, but observers get every event, with iEvent as the
        // argument.
        switch(iEvent) {
        case 1:
        case 2:
            this.result = result;
            break;
        }
        setChanged();
        if (hasChanged()) {
            LogUtil.e(TAG, "haschanged");
            this.notifyObservers(iEvent);
            clearChanged();
        }
    }
}
