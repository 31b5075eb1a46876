/*
 * A LinearLayout that inflates the HUD layout into itself and exposes setters for the icon,
 * distance and two text lines. HudDialog drives it through those setters and through setMirrored.
 * When mirrored, dispatchDraw flips all child drawing upside down. The flag is read only at draw
 * time, so callers must invalidate after changing it.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.util.jar.JarUtils;

public class RGHUDView extends LinearLayout
{
  private View container;
  private TextView primaryText;
  private TextView secondaryText;
  private ImageView iconView;
  private TextView distanceText;
  private boolean mirrored = false;
  private View divider;

  public RGHUDView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
	// The cast requires the view to be created with an Activity context; any other context throws
	// ClassCastException here.
	Activity context = (Activity) getContext();
	View view = JarUtils.inflate(context, R.layout.bnav_hud_view, null);
    
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // The inflated layout fills this view, and the findViewById calls below search it for the
    // HUD's child views.
    addView(view, params);
    
    primaryText = (TextView) findViewById(R.id.hud_line_primary);
    secondaryText = (TextView) findViewById(R.id.hud_line_secondary);
    distanceText = (TextView) findViewById(R.id.hud_distance);
    iconView = (ImageView) findViewById(R.id.hud_icon);
    container = findViewById(2131165223);
    divider = findViewById(2131165218);
  }

  public void setIcon(int resid) {
    iconView.setImageDrawable(JarUtils.getResources().getDrawable(resid));
  }

  public void setSecondaryText(String text) {
    secondaryText.setText(text);
  }

  public void setMirrored(boolean flag) {
    this.mirrored = flag;
  }

  public void setPrimaryText(String text) {
    primaryText.setText(text);
  }

  public void setDistanceText(String text) {
    distanceText.setText(text);
  }

  /**
   * Translating by the measured height and then scaling y by -1 maps a child row at y to height
   * minus y; with a 200-pixel height, content at y 20 is drawn at 180. Only drawing is flipped,
   * not touch coordinates.
   */
  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Flip the content vertically when mirrored
    if (mirrored) {
      canvas.translate(0.0F, getMeasuredHeight());
      canvas.scale(1.0F, -1.0F);
    }

    super.dispatchDraw(canvas);
  }
}
