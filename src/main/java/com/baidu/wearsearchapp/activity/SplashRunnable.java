/*
 * Runnable that, when run, moves the splash screen on by calling SplashActivity.openNextScreen.
 */
package com.baidu.wearsearchapp.activity;

class SplashRunnable implements Runnable {
    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.openNextScreen();
    }
}
