/*
 * Keeps one process-wide instance whose main-thread handler, once registered with NetworkListener
 * by init, passes string payloads of network messages to the navi engine's cloud-options update.
 * init registers the handler and starts engine statistics; destory unregisters it, stops engine
 * statistics and clears the singleton. A later getInstance then builds a fresh object, which needs
 * init again before it receives messages.
 */
package com.baidu.navisdk.util.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.BNaviEngineManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BNEngineStatistics {

	static final String TAG = BNEngineStatistics.class.getSimpleName();

	/**
	 * Volatile so the double-checked locking in getInstance and destory sees a fully built
	 * instance across threads.
	 */
	private static volatile BNEngineStatistics instance = null;

	static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(0, 1, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(10));

	/**
	 * Bound to the main looper, so the engine call runs on the UI thread; messages with another
	 * what or a null obj are dropped.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NetworkListener.NETWORKWHAT:
				if (msg.obj != null) {
					BNaviEngineManager.getInstance().udpGetCloudOptions((String) msg.obj);
				}
				break;

			default:
				break;
			}
		};
	};

	private BNEngineStatistics() {
	}

	private void unregister() {
		NetworkListener.unRegisterMessageHandler(handler);
	}

	public static void destory() {
		if (instance != null) {
			synchronized (BNEngineStatistics.class) {
				if (instance != null) {
					instance.unregister();
					BNaviEngineManager.getInstance().uninitNaviStatistics();
				}
			}
		}
		instance = null;
	}

	/**
	 * 获取统计
	 */
	public static BNEngineStatistics getInstance() {
		if (instance == null) {
			synchronized (BNEngineStatistics.class) {
				if (instance == null) {
					instance = new BNEngineStatistics();
				}
			}
		}
		return instance;
	}

	public void init() {
		NetworkListener.registerMessageHandler(handler);
		BNaviEngineManager.getInstance().initNaviStatistics();
	}
}
