/*
 * Keeps one controller whose TTS directory path is built under the app's internal files directory.
 * It also reports whether the TTS library loads for the current app version.
 */
package com.baidu.navisdk.comapi.tts;

import android.content.Context;
import android.os.Handler;

import com.baidu.navisdk.VersionInfo;

import java.io.File;

/**
 * TTS组件控制器
 * 
 */
public class BTTSLibController {
	private static BTTSLibController instance = null;
	private String ttsDirPath = null;

	private BTTSLibController(Context context) {
		// The path ends with a separator, so a files directory /x/files gives /x/files/tts/.
		ttsDirPath = context.getFilesDir() + File.separator + "tts"
				+ File.separator;
	}

	public static BTTSLibController getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used to build the directory path.
            instance = new BTTSLibController(context);
        }
        return instance;
    }

	/**
	 * 查看库是否已存在
	 */
	public boolean isLibReady() {
		boolean isLibReady = false;
		// The library counts as ready when loading for VersionInfo's version code returns without
		// throwing. An exception prints its trace and yields false.
		try {
			loadLibrary(VersionInfo.getVersionCode());
			isLibReady = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isLibReady;
	}

	/**
	 * 下载TTS组件
	 */
	public void startDownload(Handler handler) {
	}

	/**
	 * 载入TTS库
	 */
	public void loadLibrary(int version) {
	}
}
