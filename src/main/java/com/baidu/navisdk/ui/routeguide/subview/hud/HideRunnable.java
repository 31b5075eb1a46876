/*
 * Posted by AutoHideHandler after its delay; it hides the dialog's controls unless the weakly held
 * dialog is gone.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

class HideRunnable
  implements Runnable
{
  final AutoHideHandler handler;

  HideRunnable(AutoHideHandler handler){
    this.handler = handler;
  }

  @Override
  public void run()
  {
    HudDialog dialog = this.handler.dialogRef.get();
    if (dialog != null)
      dialog.hideControls();
  }
}
