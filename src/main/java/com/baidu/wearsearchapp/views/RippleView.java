/*
 * SurfaceView that draws recording feedback around a centered icon. surfaceCreated measures the
 * view, sets the center, the largest ripple radius and the arc bounds, then starts animThread with
 * a RippleRunnable; surfaceDestroyed clears running and waits for that thread. drawFrame clears
 * the canvas to black and reads the shared AppState status. At status 2 it draws expanding ripples
 * and a volume glow, at status 4 a turning arc, and in every case the icon on top. Ripple sizes
 * come from wall-clock milliseconds, so they depend on elapsed time rather than on frame count.
 */
package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.baidu.wearsearchapp.AppState;
import com.baidu.wearsearchapp.R;

import java.util.LinkedList;

public class RippleView extends SurfaceView implements
		SurfaceHolder.Callback {

	float centerX;
	float centerY;
	Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	SurfaceHolder surfaceHolder;
	Canvas drawCanvas;
	float viewWidth;
	float viewHeight;
	private Thread animThread;
	// 图标bitmap
	private Bitmap centerIcon;
	/**
	 * Radii in pixels; surfaceCreated replaces maxRadius.
	 */
	private float minRadius = 30;
	private float maxRadius = 320;
	private int volumeLevel = 0;

	Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF circleBounds;
	int arcAngle = 0;

	long lastRippleTime = 0;
	/**
	 * Newest ripple first; addRipple keeps at most three.
	 */
	LinkedList<RippleWave> ripples = new LinkedList<RippleWave>();

	boolean visible = false;
	boolean running = true;

	public RippleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaints();
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	private void initPaints() {
		surfaceHolder = this.getHolder();
		// 注意监听的类为本类
		surfaceHolder.addCallback(this);
		// 设置画笔颜色 同时设置透明度
		ripplePaint.setStyle(Paint.Style.STROKE);
		ripplePaint.setColor(getContext().getResources().getColor(R.color.ripple_color));
		ripplePaint.setStrokeWidth(3);
		
		glowPaint.setColor(getContext().getResources().getColor(R.color.ripple_color));
		glowPaint.setAlpha(0x90);

		circleBounds = new RectF();
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setColor(getResources().getColor(R.color.recognize_arc_color));
	}

	private void addRipple(long currentTime) {
		if (ripples.size() == 0) {
			return;
		}
		// The radius grows with the square of elapsed time: minRadius plus 1.5·(dt/300)². A new
		// ripple starts once the newest one passes 60 px, about 1.34 s after it began. At dt =
		// 1500 the radius is 30 + 37.5 = 67.5; at 1200 it is 30 + 24 = 54.
		float percentFromStart = (float) Math.pow((currentTime - ripples.get(0).startTime) / 300.0, 2) * 1.5f;
		float currentRadius = minRadius + percentFromStart;
		float r = Math.abs(currentRadius);
		if (r > 60) {
			RippleWave wave = new RippleWave(this);
			wave.startTime = currentTime;
			ripples.add(0, wave);
			if (ripples.size() > 3) {
				// Drops the oldest of four, so that three ripples remain.
				ripples.remove(3);
			}
		}
	}

	void drawFrame(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		// 设置画板的颜色为黑色，一次达到清楚上一次残影的目的
		canvas.drawColor(Color.BLACK);
		// addRipple measures against the first ripple, so the list must hold one before it runs.
		ensureRipple();
		long currentTime = System.currentTimeMillis();
		addRipple(currentTime);
		// 状态为2时绘制波纹和音量光圈，为4时绘制旋转圆弧
		if (AppState.getInstance().getStatus() == 2) {
			drawRipples(canvas, currentTime);
			drawGlow(canvas);
		} else if (AppState.getInstance().getStatus() == 4) {
			drawArc(canvas);
		}
		drawIcon(canvas);
	}

	private void drawRipples(Canvas canvas, long currentTime) {
		for (int rippleIndex = 0; rippleIndex < ripples.size(); rippleIndex++) {
			RippleWave ripple = ripples.get(rippleIndex);
			float percentFromStart = (float) Math.pow((currentTime - ripple.startTime) / 300.0, 2) * 1.5f;
			float currentRadius = minRadius + percentFromStart;
			float alpha = 0;
			if (currentRadius < maxRadius) {
				// Fades linearly from 255 at minRadius to 0 at maxRadius; with maxRadius 170, a
				// radius of 100 gives (1 − 70/140)·255 ≈ 127. Past maxRadius the alpha stays 0, so
				// the circle is still drawn but is invisible.
				alpha = (1 - (currentRadius - minRadius)/ (maxRadius - minRadius)) * 255;
			}
			// 设置画笔透明度
			ripplePaint.setAlpha((int) alpha);
			// 画出当前的圆形
			canvas.drawCircle(centerX, centerY, currentRadius, ripplePaint);
		}
	}

	private void ensureRipple() {
		if (ripples.size() == 0) {
			RippleWave wave = new RippleWave(this);
			wave.startTime = System.currentTimeMillis();
			ripples.add(wave);
		}
	}

	private void drawArc(Canvas canvas) {
		arcPaint.setStrokeWidth(2);
		// A thin full circle of radius 50, with a thicker 90° arc laid over it on circleBounds at
		// the same radius.
		canvas.drawCircle(centerX, centerY, 50, arcPaint);
		arcPaint.setStrokeWidth(4);
		canvas.drawArc(circleBounds, arcAngle, 90, false, arcPaint);
		// Advances 2° per frame and wraps to 0 after passing 360.
		arcAngle += 2;
		if (arcAngle > 360) {
			arcAngle = 0;
		}
	}
	
	private void drawGlow(Canvas canvas){
		// The radius is 40 plus 0.4 times the level, truncated; level 20 gives 48.
		canvas.drawCircle(centerX, centerY, (int)(volumeLevel * 0.4) + 40 , glowPaint);
	}

	private void drawIcon(Canvas canvas) {
		if (centerIcon != null) {
			canvas.drawBitmap(centerIcon,
					centerX - centerIcon.getWidth() / 2,
					centerY - centerIcon.getHeight() / 2, iconPaint);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		running = true;
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each onDraw asks for another invalidate 10 ms later.
		postInvalidateDelayed(10);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCenterIcon(int resId) {
		centerIcon = BitmapFactory.decodeResource(getContext().getResources(),
				resId);
		
		Matrix matrix = new Matrix();

		// A scale of 1.0 leaves the size unchanged, so createBitmap returns a bitmap of the same
		// size.
		matrix.postScale(1.0f, 1.0f);
		centerIcon = Bitmap.createBitmap(centerIcon, 0, 0,
				centerIcon.getWidth(), centerIcon.getHeight(), matrix, true);
	}
	
	public void setVolumeLevel(int v){
		this.volumeLevel = v;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(this.getClass().getName(), " surfaceCreated ! ");
		running = true;
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		// The surface covers the view only, so its canvas starts at the view's top left corner.
		centerX = viewWidth / 2;
		centerY = viewHeight / 2;
		if (viewWidth > viewHeight) {
			// Largest dimension minus 150: a 320×320 view gets 170.
			maxRadius = viewWidth;
		} else {
			maxRadius = viewHeight;
		}
		maxRadius -= 150;

		// The arc bounds form a 100-pixel square centred on the view, matching the radius-50
		// circle in drawArc.
		circleBounds.left = centerX - 50;
		circleBounds.right = centerX + 50;
		circleBounds.top = centerY - 50;
		circleBounds.bottom = centerY + 50;

		animThread = new Thread(new RippleRunnable(this));
		animThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
		// join blocks until the animation thread ends; running is cleared before that.
		if (animThread != null && animThread.isAlive()) {
			try {
				animThread.join();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
