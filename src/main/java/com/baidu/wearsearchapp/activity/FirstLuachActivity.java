package com.baidu.wearsearchapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.wearsearchapp.R;
import com.common.prefs.PreferenceHelper2;

/**
 * The guide shown on the first launch. Leaving it clears key_is_first_luanch, so the splash goes
 * to the main screen from then on.
 */
public class FirstLuachActivity extends RootActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_luanch);
        findViewById(R.id.start_button).setOnClickListener(this);
    }

    public void onClick(View v) {
        PreferenceHelper2.getInstance().putBoolean("key_is_first_luanch", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
