/*
 * Dialog button handler that opens the market through MarketHelper with a null package, then
 * stores "key_is_graded" as true, the same flag NotNowClickListener sets.
 */
package com.baidu.wearsearchapp.activity;

import android.content.DialogInterface;

import com.common.prefs.PreferenceHelper2;
import com.common.util.MarketHelper;

class RateClickListener implements DialogInterface.OnClickListener {
  final MainActivity mainActivity;

  RateClickListener(MainActivity activity) {
    this.mainActivity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    MarketHelper.openMarket(mainActivity, null);
    PreferenceHelper2.getInstance().putBoolean("key_is_graded", true);
  }
}
