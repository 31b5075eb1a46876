/*
 * Handles touches on the HUD view: on each ACTION_DOWN it shows or hides the control bar, or the
 * restore button while mirrored, and restarts the auto-hide timer whenever it reveals something.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.view.MotionEvent;
import android.view.View;

class TouchToggleListener implements View.OnTouchListener
{
  final HudDialog dialog;

  TouchToggleListener(HudDialog dialog){
    this.dialog = dialog;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    // The return value is true for an unflipped ACTION_DOWN and for a flipped ACTION_DOWN during a
    // fade; every other event returns false and is not consumed.
    boolean flag = true;
    // Unflipped taps toggle the control bar and flipped taps toggle the restore
    // button; taps during a fade are ignored.
    if ((event.getAction() == MotionEvent.ACTION_DOWN) && (!dialog.flipped))
    {
      if (!dialog.animating) {
        if (this.dialog.controlBar.getVisibility() == View.VISIBLE)
          this.dialog.hideControls();
        else {
          this.dialog.showControls();
          // Only a reveal restarts the timer; hiding needs no countdown.
          this.dialog.hideHandler.sendEmptyMessage(0);
        }
      }
    }
    else {
      if ((event.getAction() == MotionEvent.ACTION_DOWN) && (dialog.flipped)) {
        if (dialog.animating) {
          return flag;
        }
        if (this.dialog.restoreButton.getVisibility() == View.VISIBLE) {
          this.dialog.hideRestoreButton();
        }
        else {
          this.dialog.showRestoreButton();
          this.dialog.hideHandler.sendEmptyMessage(0);
        }
      }

      flag = false;
    }

    return flag;
  }
}
