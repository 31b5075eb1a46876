/*
 * Forwards every click on its view to the owner's onHudViewClicked, whichever view was clicked.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.view.View;

class HudClickListener implements View.OnClickListener
{
  final HudController owner;

  HudClickListener(HudController owner){
    this.owner = owner;
  }

  @Override
  public void onClick(View view) {
    owner.onHudViewClicked();
  }
}
