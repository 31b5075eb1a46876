/*
 * Restarts a five-second countdown that hides the dialog's controls: each incoming message cancels
 * any pending hide and posts a fresh one, so repeated taps keep the controls visible longer.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class AutoHideHandler extends Handler
{
  /**
   * Held weakly so pending messages do not keep a dismissed dialog reachable; once it is cleared,
   * messages do nothing.
   */
  WeakReference<HudDialog> dialogRef;
  private final Runnable hideRunnable = new HideRunnable(this);

  public AutoHideHandler(HudDialog dialog) {
    dialogRef = new WeakReference<HudDialog>(dialog);
  }

  @Override
  public void handleMessage(Message msg) {
    HudDialog dialog = dialogRef.get();
    if (dialog != null) {
      removeCallbacks(hideRunnable);
      postDelayed(hideRunnable, 5000L);
    }
  }
}
