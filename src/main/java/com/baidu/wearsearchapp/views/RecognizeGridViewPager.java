/*
 * Grid pager that declines mostly vertical drags while it shows the page at column 1 of row 0, so
 * that page stays put. onInterceptTouchEvent records where each gesture went down, and both touch
 * handlers compare later positions against that point.
 */
package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.support.wearable.view.GridViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class RecognizeGridViewPager extends GridViewPager {
	
	private float downX;  
	private float downY;  
	private int touchSlop;
	
	public RecognizeGridViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initTouchSlop();
	}

	public RecognizeGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initTouchSlop();
	}

	public RecognizeGridViewPager(Context context) {
		super(context);
		initTouchSlop();
	}
	
	private void initTouchSlop(){
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();  
	}
	
	 @Override  
	 public boolean onInterceptTouchEvent(MotionEvent event) {  
		 float x = event.getX();  
		 float y = event.getY();  
		 switch (event.getAction()) {  
	     case MotionEvent.ACTION_DOWN:  
	         downX = x;  
	         downY = y;  
	         break;  
	     case MotionEvent.ACTION_MOVE:  
	         float offsetX = Math.abs(x - downX);  
	         float offsetY = Math.abs(y - downY);
	         
	         // On that page a move that is more vertical than horizontal is left to the child
	         // views instead of being intercepted by the pager.
	         if(getCurrentItem().y == 0 && getCurrentItem().x ==1 && offsetY > offsetX){  
	             return false;  
	         }
	         break;
		 }
		 return super.onInterceptTouchEvent(event);  
	}  
	  
	 @Override  
	 public boolean onTouchEvent(MotionEvent event) {  
	     boolean cancel = false;  
	     switch (event.getAction()) {  
	     case MotionEvent.ACTION_DOWN:  
	         break;  
	     case MotionEvent.ACTION_MOVE:                     
	         // Returning true consumes the vertical move without passing it to the pager, so the
	         // page does not shift.
	         if(getCurrentItem().y == 0 && getCurrentItem().x ==1 && Math.abs(event.getX() - downX) < Math.abs(event.getY() - downY)){  
	             cancel = true;  
	         }   
	         break;  
	     }  
	     return cancel?cancel:super.onTouchEvent(event);  
	 }  
}
