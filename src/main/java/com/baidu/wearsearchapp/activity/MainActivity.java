package com.baidu.wearsearchapp.activity;

import android.os.Bundle;

import com.baidu.wearsearchapp.R;

/**
 * The phone app's main screen.
 */
public class MainActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
