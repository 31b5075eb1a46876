package com.baidu.nplatform.comapi;

import android.app.Activity;
import android.os.Bundle;

import com.baidu.navisdk.util.SysOSAPI;
import com.baidu.navisdk.vi.VIActivityContext;
import com.baidu.navisdk.vi.VIContext;
import com.baidu.nplatform.comjni.engine.AppEngine;

public class EngineManager {

    /**
     * Static, so this flag is shared by every EngineManager instance; stop, init or destroy on one
     * clears it for all.
     */
    static boolean mIsStart = false;
    private Activity mActivity = null;

    public EngineManager(Activity activity) {
        // init dereferences the activity, so null is rejected up front.
        if (activity == null) {
            throw new IllegalArgumentException("Parameter cannot be null!");
        }
        this.mActivity = activity;
    }

    /**
     * Stops the engine if it is running and releases the OS and native engine resources.
     */
    public void destroy() {

        // The flag is cleared below whether or not stop runs.
        if (mIsStart) {
            this.stop();
        }

        mIsStart = false;
        SysOSAPI.unInit();
        AppEngine.UnInitEngine();
    }

    /**
     * @return a bundle filled by the native engine with the flax length data
     */
    public Bundle getFlaxLength() {
        // The native engine fills this bundle in place; each call returns a new one.
        Bundle bdParent = new Bundle();
        AppEngine.GetFlaxLength(bdParent);
        return bdParent;
    }

    /**
     * Initializes the OS layer, engine resources and contexts, then the native engine.
     *
     * @return true if the native engine was initialized, false otherwise
     */
    public boolean init() {
        // Re-initializing clears the started flag, so start must be called again afterwards.
        mIsStart = false;
        SysOSAPI.init(mActivity);
        SysOSAPI.initEngineRes(mActivity.getApplicationContext());
        VIActivityContext.init(mActivity);
        VIContext.init(mActivity);

        boolean bRet = AppEngine.InitEngine(SysOSAPI.initPhoneInfo());

        boolean bInit = false;

        if (bRet) {
            if (!bRet) {
                AppEngine.UnInitEngine();
            } else {
                bInit = true;
            }
        }
        return bInit;
    }

    /**
     * Marks the engine as started.
     *
     * @return always true
     */
    public boolean start() {
        if (!mIsStart) {
            mIsStart = true;
        }
        return true;
    }

    /**
     * Marks the engine as stopped.
     *
     * @return always true
     */
    public boolean stop() {
        mIsStart = false;
        return true;
    }

}
