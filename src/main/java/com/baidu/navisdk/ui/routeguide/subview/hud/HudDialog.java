/*
 * Head-up display dialog that shows an icon, a distance and two text lines through an RGHUDView
 * and overlays a control bar with flip, map, AR and expand buttons. Taps on the HUD view go to
 * TouchToggleListener, which toggles the bar, or the restore button while mirrored. Each reveal
 * messages AutoHideHandler to restart a five-second hide timer. Fades report their start and end
 * through AnimationStateListener into the shared animating flag. The expand button rotates the
 * view away, and BackPressCallback then closes the dialog through onBackPressed.
 */
package com.baidu.navisdk.ui.routeguide.subview.hud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.BNaviModuleManager;
import com.baidu.navisdk.ui.routeguide.controller.RGPanelController;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.RGCacheStatus;
import com.baidu.navisdk.ui.routeguide.subview.anim.ViewFlipAnimator;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.ScreenUtil;
import com.baidu.navisdk.util.jar.JarUtils;

public class HudDialog extends Dialog implements View.OnClickListener
{
  private Activity activity;
  View controlBar;
  ImageButton restoreButton;
  private ImageButton mapButton;
  private Button arButton;
  private Button flipButton;
  private TextView titleText;
  private TextView primaryText;
  private TextView secondaryText;
  private ImageView iconView;
  private RGHUDView hudView;
  private ImageView expandButton;
  private FrameLayout animContainer;
  private Animation.AnimationListener animListener;
  /**
   * True while the HUD is drawn mirrored; TouchToggleListener reads it to choose between toggling
   * the control bar and toggling the restore button.
   */
  boolean flipped = false;
  /**
   * Created in the constructor after initViews; any empty message sent to it restarts the
   * five-second auto-hide of the controls.
   */
  AutoHideHandler hideHandler = null;
  /**
   * Set and cleared by AnimationStateListener around each fade; while it is true, taps leave the
   * controls as they are.
   */
  boolean animating = false;

  /**
   * Package-visible so BackPressCallback can hide it after the expand rotation ends.
   */
  TextView hintText;

  public HudDialog(Activity context, int theme)
  {
    super(context, theme);
    this.activity = context;
    // Must come before setContentView in initViews, because Android only accepts window feature
    // requests before content is set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    initViews();

    this.hideHandler = new AutoHideHandler(this);
    
    // One listener instance is shared by every fade animation, so the animating flag follows
    // whichever fade started or ended last.
    animListener = new AnimationStateListener(this);
  }

  private void initViews() {
    // The layout is inflated through JarUtils against the activity, and every findViewById below
    // depends on these ids existing in it.
    setContentView(JarUtils.inflate(activity, R.layout.bnav_hud_main, null));
    this.hudView = ((RGHUDView)findViewById(R.id.hud_view));
    // These four views live inside the inflated RGHUDView; the dialog keeps its own references
    // only so updateLayout can reposition them.
    this.titleText = ((TextView)this.hudView.findViewById(R.id.hud_distance));
    this.iconView = ((ImageView)this.hudView.findViewById(R.id.hud_icon));
    this.primaryText = ((TextView)this.hudView.findViewById(R.id.hud_line_primary));
    this.secondaryText = ((TextView)this.hudView.findViewById(R.id.hud_line_secondary));
    this.controlBar = findViewById(R.id.hud_control_panel);
    this.flipButton = ((Button)this.controlBar.findViewById(R.id.hud_flip));
    this.restoreButton = ((ImageButton)findViewById(R.id.hud_restore));
    this.arButton = ((Button)this.controlBar.findViewById(R.id.hud_ar));
    // The AR button starts hidden yet keeps its click listener.
    this.arButton.setVisibility(View.INVISIBLE);
    this.mapButton = ((ImageButton)this.controlBar.findViewById(R.id.hud_map));
    this.expandButton = ((ImageView)findViewById(R.id.hud_expand));
    this.animContainer = ((FrameLayout)findViewById(R.id.anim_container));
    this.hintText = ((TextView)findViewById(R.id.hud_hint));
    
    this.flipButton.setOnClickListener(this);
    this.restoreButton.setOnClickListener(this);
    this.mapButton.setOnClickListener(this);
    this.arButton.setOnClickListener(this);
    this.expandButton.setOnClickListener(this);
    // Taps on the HUD body go to TouchToggleListener, which acts on ACTION_DOWN rather than on a
    // completed click.
    this.hudView.setOnTouchListener(new TouchToggleListener(this));
  }

  /**
   * Fades in the control bar and expand button and makes their buttons clickable again; the
   * restore button is left untouched.
   */
  final void showControls() {
	Context context = BNaviModuleManager.getContext();
    Animation animation = JarUtils.loadAnimation(context, R.anim.anim_quick_fade_in);
    // The listener is attached before the animation starts, so AnimationStateListener raises the
    // animating flag as the fade begins.
    animation.setAnimationListener(this.animListener);
    this.controlBar.setAnimation(animation);
    this.controlBar.setVisibility(View.VISIBLE);
    this.flipButton.setClickable(true);
    this.arButton.setClickable(true);
    this.mapButton.setClickable(true);

    // The same Animation instance drives both views, so they fade together and the listener
    // reports one shared animation.
    this.expandButton.setAnimation(animation);
    this.expandButton.setVisibility(View.VISIBLE);
    this.expandButton.setClickable(true);
  }

  /**
   * Counterpart of showControls: it fades both views out and disables their clicks so invisible
   * buttons cannot be pressed. It is called by the flip click, by HideRunnable and by
   * TouchToggleListener.
   */
  final void hideControls() {
	Context context = BNaviModuleManager.getContext();
    Animation animation = JarUtils.loadAnimation(context, R.anim.anim_quick_fade_out);
    animation.setAnimationListener(this.animListener);
    this.controlBar.setAnimation(animation);
    this.controlBar.setVisibility(View.INVISIBLE);
    this.flipButton.setClickable(false);
    this.arButton.setClickable(false);
    this.mapButton.setClickable(false);

    this.expandButton.setAnimation(animation);
    this.expandButton.setVisibility(View.INVISIBLE);
    this.expandButton.setClickable(false);
  }

  /**
   * Used only around mirroring; clickability changes together with visibility so a hidden restore
   * button ignores taps.
   */
  final void showRestoreButton() {
    this.restoreButton.setVisibility(View.VISIBLE);
    this.restoreButton.setClickable(true);
  }

  final void hideRestoreButton() {
    this.restoreButton.setVisibility(View.INVISIBLE);
    this.restoreButton.setClickable(false);
  }

  /**
   * Repositions the primary line and the distance title to match RGCacheStatus.sOrientation. In
   * portrait the primary line sits bottom-centre and the title is centred, with margins of 20 and
   * 70 passed through ScreenUtil.px2dip. In landscape the primary line is right-aligned and
   * vertically centred, and the title has no margins. The secondary line and icon are only
   * null-checked, not moved.
   */
  public void updateLayout() {
    //1. 更新横竖屏变化后，头图和文字的显示方式
    if(primaryText != null && secondaryText != null && iconView != null && titleText != null){
        //1.1竖屏
        if(RGCacheStatus.sOrientation == Configuration.ORIENTATION_PORTRAIT){
            RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            primaryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            primaryParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            primaryParams.setMargins(0, 0, 0, ScreenUtil.px2dip(BNaviModuleManager.getContext(), 5));
            primaryText.setLayoutParams(primaryParams);
            
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.setMargins(0, ScreenUtil.px2dip(BNaviModuleManager.getContext(), 20), 0, ScreenUtil.px2dip(BNaviModuleManager.getContext(), 70));
            titleText.setLayoutParams(titleParams);
        } else {//1.2横屏
            RelativeLayout.LayoutParams primaryParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            primaryParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            primaryParams.addRule(RelativeLayout.CENTER_VERTICAL);
            primaryParams.setMargins(0, 0, ScreenUtil.px2dip(BNaviModuleManager.getContext(), 5), 0);
            primaryText.setLayoutParams(primaryParams);
            
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            titleParams.setMargins(0, 0, 0, 0);
            titleText.setLayoutParams(titleParams);
        }
        
    }
    
  }

  /**
   * These setters only forward to the RGHUDView, which owns the icon and text views.
   */
  public void setIcon(int resid) {
    this.hudView.setIcon(resid);
  }

  public void setPrimaryText(String text) {
    this.hudView.setPrimaryText(text);
  }

  public void setDistanceText(String text) {
    this.hudView.setDistanceText(text);
  }

  public void setSecondaryText(String text) {
    this.hudView.setSecondaryText(text);
  }

  @Override
  public void onBackPressed() {
	// Logs statistic event 10125, dismisses, and passes the back-button click event to the
	// route-guide state machine before the default Dialog back handling runs.
	BNStatisticsManager.onEvent(activity.getApplicationContext(), "10125", "10125");
    dismiss();
    RouteGuideFSM.getInstance().run("[返回]按钮点击");
    super.onBackPressed();
  }

  @Override
  public void onClick(View v)
  {
    // Each branch handles one button id and returns; any other view id falls through with no
    // effect.
    if (v.getId() == R.id.hud_expand)
    {
      // Rotates the animation container from 0 to 90 degrees together with the hint text; the bar
      // buttons are disabled so they cannot fire while it turns.
      ViewFlipAnimator.startRotation(this.animContainer, this.hintText, -1, 0.0F, 90.0F);
      this.flipButton.setClickable(false);
      this.arButton.setClickable(false);
      this.mapButton.setClickable(false);
      // The callback is registered right after the rotation starts; when the animation ends,
      // BackPressCallback closes the dialog and hides the hint.
      ViewFlipAnimator.setAnimationCallback(new BackPressCallback(this));
      return;
    }

    if (v.getId() == R.id.hud_flip) {
      BNStatisticsManager.onEvent(activity.getApplicationContext(), "10150", "10150");
      // Mirroring takes effect only on the next draw, hence the invalidate; the bar is then hidden
      // and the restore button shown, since it is the only control that clears the mirror.
      this.hudView.setMirrored(true);
      this.flipped = true;
      this.hudView.invalidate();
      hideControls();
      showRestoreButton();
      return;
    }

    if (v.getId() == R.id.hud_restore) {
      // Guarded by flipped, so a restore tap when the HUD is not mirrored does nothing.
      if (this.flipped) {
        this.hudView.setMirrored(false);
        this.flipped = false;
        this.hudView.invalidate();
        hideRestoreButton();
      }
      return;
    }

    if (v.getId() == R.id.hud_ar)
    {
      BNStatisticsManager.onEvent(activity.getApplicationContext(), "10151", "10151");
      // Logs statistic 10151 and passes the AR button event to the state machine; the dialog does
      // not dismiss itself here.
      RouteGuideFSM.getInstance().run("[AR]按钮点击");
      return;
    }

    if (v.getId() == R.id.hud_map)
    {
      // Map mode is left to the panel controller; the dialog stays open in this branch.
      RGPanelController.getInstance().switchToMapMode();
      return;
    }
  }

  @Override
  public void show() {
    super.show();
    // Showing starts the auto-hide countdown at once, so the controls fade five seconds after
    // opening unless a tap restarts the timer.
    this.hideHandler.sendEmptyMessage(0);
    // Layout is reapplied on every show so it matches the cached orientation at that moment.
    updateLayout();
  }
}
