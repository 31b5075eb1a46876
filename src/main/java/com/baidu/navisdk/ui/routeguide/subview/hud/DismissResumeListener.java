/*
 * When the dialog it is attached to is dismissed, it calls onResume on the shared BNMapController
 * instance; the owner reference is not read.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.content.DialogInterface;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;

class DismissResumeListener implements DialogInterface.OnDismissListener
{
  final HudController owner;

  DismissResumeListener(HudController owner){
    this.owner = owner;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    BNMapController.getInstance().onResume();
  }
}
