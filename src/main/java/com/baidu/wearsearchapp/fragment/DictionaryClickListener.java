package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * A tap on the dictionary card opens its page on the phone.
 */
class DictionaryClickListener implements View.OnClickListener {
    private final DictionaryFragment fragment;

    DictionaryClickListener(DictionaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUrl();
    }
}
