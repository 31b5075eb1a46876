package com.baidu.wearsearchapp.fragment;

import android.view.View;

/**
 * A tap on the translation card opens the translation page on the phone.
 */
class TranslationClickListener implements View.OnClickListener {
    private final TranslationFragment fragment;

    TranslationClickListener(TranslationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.shareTranslation();
    }
}
