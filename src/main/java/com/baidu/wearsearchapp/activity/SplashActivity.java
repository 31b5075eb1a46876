/*
 * Shows the splash layout and posts splashRunnable on the activity's own handler with a 3000 ms
 * delay; onDestroy removes it if it is still pending. openNextScreen opens FirstLuachActivity
 * while "key_is_first_luanch" is true or absent, and MainActivity otherwise.
 */
package com.baidu.wearsearchapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.baidu.wearsearchapp.R;
import com.common.prefs.PreferenceHelper2;

/**
 * 启动页，3秒后首次启动进入引导页，否则进入主界面
 */
public class SplashActivity extends RootActivity {
	private Handler handler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);
		handler.postDelayed(splashRunnable, 3000);
	}

	Runnable splashRunnable = new SplashRunnable(this);

	/**
	 * Leaving the splash with back before the 3 s are up opens no next screen.
	 */
	@Override
	protected void onDestroy() {
		handler.removeCallbacks(splashRunnable);
		super.onDestroy();
	}

	final void openNextScreen() {
		Intent intent;
		if (PreferenceHelper2.getInstance().getBoolean("key_is_first_luanch", true)) {
			intent = new Intent(this, FirstLuachActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		// Finishing right after startActivity drops the splash from the back stack, so back from
		// the next screen does not return here.
		finish();
	}

}
