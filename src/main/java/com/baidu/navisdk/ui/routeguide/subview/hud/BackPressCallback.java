/*
 * Runs when the expand rotation finishes: it performs the dialog's back action, which dismisses
 * the HUD, and then hides the hint text.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.view.View;

import com.baidu.navisdk.ui.routeguide.subview.anim.ViewFlipAnimator;

class BackPressCallback
  implements ViewFlipAnimator.AnimationCallback
{
  final HudDialog dialog;

  BackPressCallback(HudDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onAnimationEnd() {
    this.dialog.onBackPressed();
    this.dialog.hintText.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onAnimationStart() {
  }
}
