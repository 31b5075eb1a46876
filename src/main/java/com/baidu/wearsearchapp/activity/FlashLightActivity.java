/*
 * Turns the screen into a light: the window stays on, brightness is forced to full and the
 * background is white. Each tap on the full-screen layout toggles between that and a black
 * background at 0.3 brightness with a white icon. Leaving the screen finishes it, so it always
 * reopens in the lit state.
 */
package com.baidu.wearsearchapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.wearsearchapp.R;

public class FlashLightActivity extends Activity implements View.OnClickListener {

    private boolean lightOn;

    private RelativeLayout screenLayout;

    private ImageView iconView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am_flashlight);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        screenLayout = (RelativeLayout) findViewById(R.id.flashlight_full_screen);
        iconView = (ImageView) findViewById(R.id.flash_light_icon);
        screenLayout.setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // screenBrightness overrides the system setting for this window only, on a 0 to 1 scale;
        // 1.0 is full brightness, and the 0.3 used below is thirty percent.
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);
        screenLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
        // lightOn must match the state set just above, since onClick chooses the opposite branch
        // from it.
        lightOn = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == screenLayout) {
            if (lightOn) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = 0.3f;
                getWindow().setAttributes(lp);
                screenLayout.setBackgroundColor(getResources().getColor(
                        android.R.color.black));
                // The icon is drawn in the colour opposite the background: white on black here,
                // black on white in the other branch.
                iconView.setImageResource(R.drawable.flash_light_white);
                lightOn = false;
            } else {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.screenBrightness = 1.0f;
                getWindow().setAttributes(lp);
                screenLayout.setBackgroundColor(getResources().getColor(
                        android.R.color.white));
                iconView.setImageResource(R.drawable.flash_light_black);
                lightOn = true;
            }
        }
    }

}
