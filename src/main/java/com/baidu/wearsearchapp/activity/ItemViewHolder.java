/*
 * Keeps the label view of one wrist type row so WristTypeAdapter can reuse it without looking it
 * up again.
 */
package com.baidu.wearsearchapp.activity;

import android.widget.TextView;

class ItemViewHolder {
  final SettingActivity settingActivity;
  TextView label;

  ItemViewHolder(SettingActivity activity) {
    this.settingActivity = activity;
  }
}
