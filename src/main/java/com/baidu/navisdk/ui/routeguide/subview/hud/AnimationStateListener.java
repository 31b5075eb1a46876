/*
 * Tracks whether a control fade is running by raising the dialog's animating flag when an
 * animation starts and clearing it when it ends, so taps during a fade are ignored.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.view.animation.Animation;

class AnimationStateListener implements Animation.AnimationListener
{
  final HudDialog dialog;

  AnimationStateListener(HudDialog dialog){
    this.dialog = dialog;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    dialog.animating = false;
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
    dialog.animating = true;
  }
}
