/*
 * Keeps one lazily created engine that registers an Android Handler with MessageProxy for message
 * id 4202 and forwards each delivered message to its MapDataEngineNotifier, which passes it on to
 * the registered listeners. getInstance must run before listeners are added. destroy clears the
 * shared instance, so the next getInstance builds a fresh one.
 */
package com.baidu.nplatform.comapi.streetscape.data;

import android.os.Handler;
import android.os.Message;

import com.baidu.nplatform.comjni.engine.MessageProxy;

public class MapDataEngine {
    
    private static MapDataEngine mDataEngineMgr = null;
    MapDataEngineNotifier mDataEngineNotifier = null;
    private Handler mHandler = null;

    private MapDataEngine(){
    }

    /**
     * Unregisters with the same id and handler object that init registered, and drops the
     * notifier, so earlier listeners stop hearing events.
     */
    public static void destroy () {
        if (mDataEngineMgr != null) {
            MessageProxy.unRegisterMessageHandler(4202,mDataEngineMgr.mHandler);
            mDataEngineMgr.mHandler = null;
            mDataEngineMgr.mDataEngineNotifier = null;
            mDataEngineMgr = null;
        }
    }

    public static MapDataEngine getInstance () {
        if (null == mDataEngineMgr) {
            mDataEngineMgr = new MapDataEngine();
            if (!mDataEngineMgr.init()) {
                mDataEngineMgr = null;
                return null;
            }
        }
        return mDataEngineMgr;
    }

    private boolean init(){
        mDataEngineNotifier = new MapDataEngineNotifier();
        mHandler = new Handler(){
            @Override  
            public void handleMessage(Message msg) {  
                // The notifier is nulled only by destroy, so a message arriving after teardown is
                // dropped here.
                if (null != mDataEngineNotifier) {
                    mDataEngineNotifier.eventNotify(msg);
                    super.handleMessage(msg);  
                }  
            }  
        };
        MessageProxy.registerMessageHandler(4202, mHandler);
        return true;
    }

    public void registDataEngineListener(MapDataEngineListener listener) {
        mDataEngineNotifier.registListener(listener);
    }

    public void removeDataEngineListener(MapDataEngineListener listener) {
        mDataEngineNotifier.removeListener(listener);
    }
}
