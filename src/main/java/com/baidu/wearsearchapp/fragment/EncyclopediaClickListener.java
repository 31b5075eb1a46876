package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * A tap on the encyclopedia card opens its page on the phone.
 */
class EncyclopediaClickListener implements View.OnClickListener {
    private final EncyclopediaFragment fragment;

    EncyclopediaClickListener(EncyclopediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUrl();
    }
}
