package com.baidu.wearsearchapp.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.prefs.PreferenceHelper2;

/**
 * Keeps the settings' test number as typed; while it is not empty the phone service sends it to
 * the watch in place of a real caller's number.
 */
class NumberTextWatcher implements TextWatcher {
    final SettingActivity settingActivity;

    NumberTextWatcher(SettingActivity activity) {
        this.settingActivity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        PreferenceHelper2.getInstance().putString("key_number_test_text", s.toString().trim());
    }
}
