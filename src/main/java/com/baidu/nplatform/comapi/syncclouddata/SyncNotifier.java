/*
 * Holds one SyncListener and a back reference to SyncData, and turns MSG_SYNC_CLOUDDATA messages
 * into listener callbacks. Registering a listener replaces any earlier one.
 */
package com.baidu.nplatform.comapi.syncclouddata;

import android.os.Message;

import com.baidu.navisdk.model.params.MsgDefine;

class SyncNotifier {

    private SyncData mSyncData = null;    
    private SyncListener mListener = null;
    
    void cleanSyncCom() {
        mSyncData = null;
    }

    public void eventNotify(Message msg) {
        if (msg.what == MsgDefine.MSG_SYNC_CLOUDDATA && mListener != null ) {
            // Codes 1 and 2 carry a result fetched from SyncData; codes 3 to 5 are reported with a
            // null result; any other code is ignored.
            switch (msg.arg1) {
            case 1:
            case 2:
                String result = mSyncData.getSyncData();
                mListener.onGetSyncDataResult(result,msg.arg1);
                break;
            case 3:
            case 4:
            case 5:
                mListener.onGetSyncDataResult(null,msg.arg1);
                break;
            default:
                break;
            }
        }
    }

    public void registListener (SyncListener listener) {
        mListener = listener;
    }

    public void removeListener () {
        mListener = null;
    }

    void setSyncCom (SyncData com) {
        mSyncData = com;
    }
}
