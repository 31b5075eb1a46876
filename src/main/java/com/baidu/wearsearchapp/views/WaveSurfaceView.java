package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Animated wave drawn on a surface view.
 */
public class WaveSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Path wavePath;
    private int width;
    private int height;
    private float maxHeight;
    private float centerX;
    private float centerY;
    private long startTime;
    private long lastFrameTime;
    Canvas canvas;

    private Thread renderThread;

    /**
     * Starting value of frequency, which drawWaves uses as the amplitude factor.
     */
    private final float initialFrequency = 0.1575f;

    private float primaryStrokeWidth = 2f;
    private float secondaryStrokeWidth = 1f;
    private float frequency = initialFrequency;
    private int primaryColor = Color.BLUE;
    private int secondaryColor = Color.BLUE;
    private int pointStep = 10; // distance between each point on the X axis.  higher step = faster
    private int waveCount = 4; // lower value for a decreased visual effect, high value for full effect
    private float spatialFrequency = 0.1875F;
    private float phaseSpeed = 0 - 0.2575F; // how fast the wave is moving
    private float phase = phaseSpeed;
    private boolean wavesEnabled = true;
    SurfaceHolder holder;
    boolean drawing = true;

    public WaveSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        phase = phaseSpeed;
        initPaints();
    }

    /**
     * Constructor with new default style attribute.
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style
     *                 will be applied (beyond what is included in the theme). This may
     *                 either be an attribute resource, whose value will be retrieved
     *                 from the current theme, or an explicit style resource.
     */
    public WaveSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // These repeat the field initializers. initPaints must come after them because it copies
        // the stroke widths and colours into the paints.
        primaryStrokeWidth = 2f;
        secondaryStrokeWidth = 1f;
        primaryColor = Color.BLUE;
        secondaryColor = Color.BLUE;
        pointStep = 10; // distance between each point on the X axis.  higher step = faster
        waveCount = 4; // lower value for a decreased visual effect, high value for full effect
        spatialFrequency = 0.1875F;
        phaseSpeed = 0 - 0.2575F; // how fast the wave is moving
        phase = phaseSpeed;
        wavesEnabled = true;
        drawing = true;
        initPaints();
    }

    private void initPaints() {
        // Registering as the holder callback is what makes surfaceCreated start rendering. Paints
        // take the field values once, so later field changes don't reach them.
        holder = getHolder();
        holder.addCallback(this);
        primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(primaryColor);

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(secondaryColor);
        wavePath = new Path();
        startTime = System.currentTimeMillis();
        lastFrameTime = System.currentTimeMillis();

    }

    /**
     * With waveCount 4 the waves get multiplier 1, 0.625, 0.25, -0.125 and alpha 255, 212, 170,
     * 127. The last wave is drawn inverted. A null canvas draws nothing and leaves phase
     * unchanged.
     */
    final void drawWaves(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            lastFrameTime = System.currentTimeMillis();
            if (wavesEnabled) {
                int waveToDraw = waveCount;
                for (int i = 0; i < waveToDraw; i++) {
                    float progress = 1.0f - (float) i * 1.0f / (float) waveToDraw;   // Intensity varies with each wave, favouring the primary wave(s)
                    float multiplier = ((1.5f * progress) - 0.5f); // we want the primary waves to reach max amplitude for a "sharper" look
                    float normedAmplitude = frequency * multiplier;
                    float multiplier2 = (float) Math.min(1.0, (progress / 3f * 2f) + (1f / 3f)); // fade out waves
                    wavePath.reset();
                    // x stops at the first step at or past width, so the path reaches the right
                    // edge. Width 100 with step 10 gives 11 points, x = 0..100.
                    for (int x = 0; x < width + pointStep; x += pointStep) {
                        // We use a parable to scale the sinus wave, that has its peak in the middle of the surfaceView.
                        float scaling =
                                (1 - (float) Math.pow(1 / centerX * (x - centerX), 2)); // make center bigger
                        // Scaling is 1 at centerX and 0 at both edges, pinning every wave to
                        // centerY there. With height 200 the primary peak is about 200 * 0.1575 =
                        // 31.5 px. At x = width the sine argument is 33.75/π ≈ 10.7 rad, about 1.7
                        // cycles.
                        float y = scaling * maxHeight * normedAmplitude
                                * (float) Math.sin(
                                ((x * 180 * spatialFrequency) / (width * Math.PI))
                                        + phase) + centerY;
                        if (x == 0) {
                            wavePath.moveTo(x, y);
                        } else {
                            wavePath.lineTo(x, y);
                        }
                    }
                    // Only the first wave uses the opaque primary paint. The others share
                    // secondaryPaint, whose alpha is reset before each one.
                    if (i == 0) {

                        canvas.drawPath(wavePath, primaryPaint);
                    } else {
                        secondaryPaint.setAlpha((int) (255f * multiplier2));
                        canvas.drawPath(wavePath, secondaryPaint);
                    }

                }

                // Phase advances once per frame, not once per wave, so all waves stay in step. A
                // negative speed moves them toward larger x.
                phase += phaseSpeed;

            } else {
                // Flat mid-height line when waves are off. It reads the live view size, not the
                // cached one.
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, primaryPaint);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        drawing = true;
        super.onAttachedToWindow();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawing = true;
        // Size and centre are taken only here; surfaceChanged does nothing, so later size changes
        // keep these values.
        width = getWidth();
        height = getHeight();
        maxHeight = height;
        centerX = width / 2f;
        centerY = height / 2f;
        // Started after the size fields are set, because drawWaves reads them. A new thread is
        // made on every surface creation.
        renderThread = new Thread(new DrawLoop(this));
        renderThread.start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // drawing is cleared before the join. join blocks this callback until the render thread
        // has ended.
        drawing = false;
        if (renderThread != null && renderThread.isAlive()) {
            try {
                renderThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
