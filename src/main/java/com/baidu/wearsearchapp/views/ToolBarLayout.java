/*
 * Container holding a pager and a toolbar that can be pulled down from the top of the screen.
 * State 2 means the toolbar is collapsed at −screenHeight; state 1 means it is open. While
 * collapsed on the pager's first page (0, 0), a downward swipe is intercepted, and a drag that
 * began within 50 px of the top moves the toolbar with the finger. On release, onReleaseToggle
 * animates the toolbar fully open if more than half the screen was pulled, and closed otherwise.
 * While open, every event is intercepted and also forwarded to the toolbar, and a release settles
 * it through settleToolBar. The three toolbar buttons start activities and send matching
 * broadcasts.
 */
package com.baidu.wearsearchapp.views;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.wearsearchapp.R;
import com.baidu.wearsearchapp.activity.FindMyPhoneActivity;
import com.baidu.wearsearchapp.activity.FlashLightActivity;

public class ToolBarLayout extends RelativeLayout implements View.OnClickListener{
	RelativeLayout toolBar;
	int screenHeight;
	/**
	 * Threshold for opening or closing; screenHeight / 2 uses integer division, so 455 becomes
	 * 227.
	 */
	private float halfHeight;
	// 1: 工具栏展开, 2: 工具栏收起
	int state = 2;
	/**
	 * While true, every touch is consumed here and none reaches the pager or the toolbar.
	 */
	boolean locked = false;
	
	private float downY;
	private float offsetY;
	
	private int touchSlop;
	
	private GridViewPager gridPager;
	
	private ImageView lightButton;
	private ImageView settingsButton;
	private ImageView findPhoneButton;
	
	RecognizeViewListener moveListener;
	private boolean swallowTouch = false;
	public ToolBarLayout(Context context) {
		super(context);
		initSize();
	}
	public ToolBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSize();
	}
	public ToolBarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSize();
	}
	
	private void initSize(){
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();  
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		screenHeight = wm.getDefaultDisplay().getHeight();
		halfHeight = screenHeight / 2;
	}
	
	/**
	 * Runs a 100 ms ToolBarAnimation on the view from start to end, and attaches a
	 * ToolBarAnimationListener that is given the end value.
	 */
	private void animateToolBar(View view, float start, float end){
		ToolBarAnimation animation = new ToolBarAnimation(this, 0, 0, 0, 0, start, end, view);
		animation.setDuration(100);
		view.startAnimation(animation);
		animation.setAnimationListener(new ToolBarAnimationListener(this, end));
	}
	
	/**
	 * While collapsed, only a downward move beyond the touch slop counts; while open, a move in
	 * either direction does.
	 */
	private boolean isSwipingDown(float y){
		if(state == 2){
			if(y - downY > touchSlop){
				return true;
			}
		}else if(state == 1){
			if(Math.abs(y - downY) > touchSlop){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * offsetY is screenHeight minus the pull distance, so a 200 px pull on a 320 px screen leaves
	 * 120. Below half (160), the toolbar opens and tool_bar_show is broadcast; otherwise it
	 * returns to −screenHeight.
	 */
	private void onReleaseToggle(){
		if(offsetY < halfHeight){
			animateToolBar(toolBar, offsetY, 0);
			getContext().sendBroadcast(new Intent("intent.action.tool_bar_show"));
		}else{
			animateToolBar(toolBar, offsetY,  -screenHeight);
		}
	}
	
	/**
	 * Used while the toolbar is open: its Y follows an upward drag and stays within one screen
	 * height.
	 */
	private void moveToolBar(float y){
		float offsetY = y - downY;
		this.offsetY = Math.abs(offsetY - screenHeight);
		if(Math.abs(offsetY) <= screenHeight && Math.abs(offsetY) >= 0 ){
			toolBar.setY(offsetY);
		}
	}
	
	private void settleToolBar(){
		// Opens the toolbar if less than half of it lies above the screen, and hides it otherwise.
		if(Math.abs(toolBar.getY()) < halfHeight){ 
			//显示toolBar			
			animateToolBar(toolBar, -toolBar.getY(), 0);
		}else{
			//隐藏toolBar
			animateToolBar(toolBar, -toolBar.getY(), -screenHeight);
		}
	}
	
	boolean moved = false;
	
	/**
	 * Sets the toolbar's Y to the pull distance minus screenHeight, so its top tracks the finger:
	 * a 200 px pull on a 320 px screen places it at −120.
	 */
	private void pullToolBarDown(float y ){
		float offsetY = y - downY;
		this.offsetY = Math.abs(offsetY - screenHeight);
		toolBar.setY(-this.offsetY);
	}
	
	@Override  
	public boolean dispatchTouchEvent(MotionEvent event) {  
		boolean result = true;
		// While locked, a gesture that starts is marked so its remaining MOVE/UP events are eaten
		// after unlocking; the UP, locked or not, clears the mark.
		if(locked){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				swallowTouch = true;
				break;
			case MotionEvent.ACTION_UP:
				swallowTouch = false;
				break;
			}
			result = true;
		}else{
			float y = 0;
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if(swallowTouch){
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if(swallowTouch){
					swallowTouch = false;
					return true;
				}
				y = event.getY();
				if(state == 1){
					if(Math.abs(y - downY) > touchSlop){
						// While the toolbar is open, a drag becomes a CANCEL for the toolbar, so
						// its buttons do not treat the release as a click. The action is restored
						// to UP before the layout's own dispatch, so onTouchEvent can still settle
						// the toolbar.
						event.setAction(MotionEvent.ACTION_CANCEL);
						toolBar.dispatchTouchEvent(event);
						event.setAction(MotionEvent.ACTION_UP);
						return super.dispatchTouchEvent(event);
					}
				}
				break;
			}
			// While the toolbar is open, it gets each event directly as well as through normal
			// dispatch.
			if(1 == state){
				toolBar.dispatchTouchEvent(event);
			}
			result = super.dispatchTouchEvent(event);
		}
		return result;
	} 
	
	public int getState(){
		return this.state;
	}
	
	@Override
	public void onClick(View view) {
		if(view == lightButton){
			Intent lightIntent = new Intent(getContext(), FlashLightActivity.class);
			getContext().startActivity(lightIntent);
			getContext().sendBroadcast(new Intent("intent.action.tools_light"));
		}else if(view == settingsButton){
			try{
				Intent setting = new Intent(Intent.ACTION_MAIN);
				// Opens the watch's system settings by explicit component. If that activity is
				// absent, the exception is printed and the broadcast below is still sent.
				setting.setComponent(new ComponentName("com.google.android.apps.wearable.settings", "com.google.android.clockwork.settings.SettingsActivity"));
				getContext().startActivity(setting);
			}catch(ActivityNotFoundException e){
				e.printStackTrace();
			}
			getContext().sendBroadcast(new Intent("intent.action.tools_setting"));
		}else if(view == findPhoneButton){
			Intent findPhoneIntent = new Intent(getContext(), FindMyPhoneActivity.class);
			getContext().startActivity(findPhoneIntent);
			getContext().sendBroadcast(new Intent("intent.action.tools_find_phone"));
		}
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		toolBar = (RelativeLayout)findViewById(R.id.id_tool_bar);
		// The toolbar starts fully above the screen; the layout must contain children with these
		// ids.
		toolBar.setY(-screenHeight);
		gridPager = (GridViewPager)findViewById(R.id.pager);
		lightButton = (ImageView)findViewById(R.id.btn_light);
		settingsButton = (ImageView)findViewById(R.id.btn_settings);
		findPhoneButton = (ImageView)findViewById(R.id.btn_find_phone);
		
		lightButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		findPhoneButton.setOnClickListener(this);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean result = true;
		// While the toolbar is open or locked, all events are taken so that onTouchEvent handles
		// them.
		if(state == 1 || locked){
			result = true;
		}else{
			if(gridPager != null){
				// Only the pager's first page lets a downward swipe open the toolbar; on other
				// pages, events pass on to the pager.
				if(gridPager.getCurrentItem().y == 0 && gridPager.getCurrentItem().x == 0 ){
					switch(event.getAction()){
					case MotionEvent.ACTION_DOWN:
						downY = event.getRawY();
						break;
					case MotionEvent.ACTION_MOVE:
						if(isSwipingDown(event.getRawY())){
							return true;
						}
						break;
					}
				}
			}
			result = super.onInterceptTouchEvent(event);
		}
		return result;
	}  
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = true;
		float y = 0;
		if(!locked){
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				downY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// Only a gesture that began within 50 px of the top triggers the toggle on
				// release.
				if(state == 2 && downY < 50){
					onReleaseToggle();
				}else if(state == 1){
					settleToolBar();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				y = event.getY();
				if(state == 1){
					if(y - downY < -10){
						moveToolBar(y);
					}
				}else if(state == 2){
					// A pull begins only after 10 px of downward movement, and only from the top
					// 50 px; smaller moves go to the RelativeLayout handler.
					if(y - downY > 10){
						if(downY < 50){
							pullToolBarDown(y);
							if(!moved ){								
								moved = true;
							}
						}
					}else{
						result = super.onTouchEvent(event);
					}
				}
				break;
			}
		}
		return result;
	}	
	
	public void setToolBarMoveListener(RecognizeViewListener listener) {
		this.moveListener = listener;
	}
}
