/*
 * Wraps a native AppSyncCloud object behind a lazily created static instance. getInstance creates
 * it, starts the native object and registers a MsgHandler with VMsg for MSG_SYNC_CLOUDDATA. Each
 * such message goes through SyncNotifier, which reads the result JSON back through getSyncData and
 * hands it to the single registered SyncListener. User info is exchanged as a JSON object with a
 * "bduss" field. destroyPoiFav releases the native object and clears the instance, so a later
 * getInstance starts over.
 */
package com.baidu.nplatform.comapi.syncclouddata;

import android.os.Message;

import com.baidu.navisdk.comapi.base.MsgHandler;
import com.baidu.navisdk.model.params.MsgDefine;
import com.baidu.navisdk.vi.VMsg;
import com.baidu.nplatform.comjni.map.syncclouddata.AppSyncCloud;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncData {
    private static final String TAG = "Favorite";
    public static SyncData mSyncData = null;
    
    private AppSyncCloud mAppSyncCloud = null;
    SyncNotifier mSyncNotifier = null;
    private MsgHandler mHandler = null;
    
    private SyncData () {
        
    }

    /**
     * Teardown of handler, notifier and native object runs only when the native object exists. The
     * handler is unregistered before the notifier's back reference is cleared and the native
     * object is released.
     */
    public static void destroyPoiFav () {
        if (null != mSyncData) {
            if (null != mSyncData.mAppSyncCloud) {
                if (null != mSyncData.mHandler) {
                    VMsg.unRegisterMessageHandler(mSyncData.mHandler);
                    mSyncData.mHandler = null;
                }
                mSyncData.mSyncNotifier.cleanSyncCom();
                mSyncData.mSyncNotifier = null;
                mSyncData.mAppSyncCloud.release();
                mSyncData.mAppSyncCloud = null;
            }    
            mSyncData = null;
        }
    }

    /**
     * The instance is kept even when initPoiFav returns false. In that case AppSyncCloud stays
     * null, later calls do not retry init, and the getters return null or false.
     */
    public static SyncData getInstance () {
        if (null == mSyncData) {
            mSyncData = new SyncData();
            mSyncData.initPoiFav();
        }
        return mSyncData;
    }

    private boolean initPoiFav () {
        
        if (mAppSyncCloud == null) {
            mAppSyncCloud = new AppSyncCloud();
            if (0== mAppSyncCloud.init()) {
                mAppSyncCloud = null;
                return false;
            }
            mAppSyncCloud.start();
            mSyncNotifier = new SyncNotifier();
            // Gives the notifier a back reference so that it can pull the result JSON through
            // getSyncData when a data event arrives.
            mSyncNotifier.setSyncCom(this);
            
            mHandler = new MsgHandler() {

                @Override
                public void careAbout() {
                    observe(MsgDefine.MSG_SYNC_CLOUDDATA);
                }

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MsgDefine.MSG_SYNC_CLOUDDATA:// sync data message
                            if (null != mSyncNotifier) {
                                mSyncNotifier.eventNotify(msg);
                                super.handleMessage(msg);
                            }
                            break;
                        default:
                            break;
                    }                    
                }
            
            };
            VMsg.registerMessageHandler(mHandler);
        }
        return true;
    }

    public boolean cancelSyncData () {
        if (mAppSyncCloud != null && mAppSyncCloud.cancel()) {
                return true;
        }
        return false;
    }
    
    String getSyncData () {
        if ( null == mAppSyncCloud ) {
            return null;
        }
        return mAppSyncCloud.getSyncDataJson();
    }

    public String getUserInfo () {
        if (mAppSyncCloud == null) {
            return null;
        } else {
            String userInfoJson = mAppSyncCloud.getUserInfoJson();
            JSONObject jsonObject;
            // Stays empty when parsing fails, so callers get "" rather than null unless the native
            // object is missing; optString also yields "" when the field is absent.
            String bduss = "";
            try {

                jsonObject = new JSONObject(userInfoJson);
                bduss  = jsonObject.optString("bduss");
            } catch (JSONException e) {
            }
            return bduss;
        }
    }

    public void registerListener (SyncListener listener) {
        if (null != mSyncNotifier) {
            mSyncNotifier.registListener(listener);
        }
    }

    public void removeListener () {
        if (null != mSyncNotifier) {
            mSyncNotifier.removeListener();
        }
    }

    public boolean setUserInfo (String bduss) {
        boolean ret = false;
        // Returns false without calling native code when there is no native object or building the
        // JSON throws.
        if (mAppSyncCloud != null) {
            JSONObject userInfo = null;
            try {
                userInfo = new JSONObject();
                userInfo.put("bduss", bduss);
                String userInfoJson = userInfo.toString();
                
                ret = mAppSyncCloud.setUserInfoJson(userInfoJson);            
            } catch (JSONException e) {
            }
        }
        return ret;
    }
}
