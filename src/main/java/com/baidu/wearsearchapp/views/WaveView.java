package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animated wave view.
 */
public class WaveView extends View {

    private Paint primaryPaint;
    private Paint secondaryPaint;
    private Path wavePath;

    private float primaryStrokeWidth = 2f;
    private float secondaryStrokeWidth = 1f;
    /**
     * Idle value; setVolume raises it to 0.2575 on a peak and restores it later.
     */
    private float amplitude = 0.1075f;
    private int primaryColor = Color.rgb(0x2f, 0x79, 0xeb);
    private int secondaryColor = Color.rgb(0x2f, 0x79, 0xeb);
    private int pointStep = 2; // distance between each point on the X axis.  higher step = faster
    private int waveCount = 5; // lower value for a decreased visual effect, high value for full effect
    private float spatialFrequency = 0.1875F;
    private float phaseSpeed = 0 - 0.2575F; // how fast the wave is moving
    private float phase = phaseSpeed;
    private long lastPeakTime;
    private boolean animating = true;
    /**
     * Counts peaks ignored on "G Watch". setAnimating(true) resets it to 0.
     */
    private int startupFrames = 0;
    /** Recognised text drawn over the waves; empty draws none. */
    private String text = "";
    private Paint textPaint;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        phase = phaseSpeed;
        initPaints();
    }

    private void initPaints() {
        primaryPaint = new Paint();
        primaryPaint.setStrokeWidth(primaryStrokeWidth);
        primaryPaint.setAntiAlias(true);
        primaryPaint.setStyle(Paint.Style.STROKE);
        primaryPaint.setColor(primaryColor);
        // Alpha is set after setColor because setColor also replaces alpha with the colour's own,
        // 0xff here.
        primaryPaint.setAlpha(179); // partly transparent waves

        secondaryPaint = new Paint();
        secondaryPaint.setStrokeWidth(secondaryStrokeWidth);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setColor(secondaryColor);
        secondaryPaint.setAlpha(179); // partly transparent waves
        wavePath = new Path();
        lastPeakTime = System.currentTimeMillis();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Shows the recording volume level (0 to 20) in the waves; see setVolume.
     */
    public void setWaveShow(int level) {
        setVolume(level);
    }

    /**
     * Shows the recognised text over the waves; null clears it.
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    /**
     * A peak is strictly above 5. On "G Watch" the first two peaks are ignored and the third takes
     * effect. The idle look comes back only when a non-peak call arrives more than 500 ms after
     * the last peak; without calls the peak look stays.
     */
    public void setVolume(final float normValue) {
        if (normValue > 5f) {
            if ("G Watch".equals(Build.MODEL)) {
                if (startupFrames <= 1) {
                    // skip the first peaks on this device
                    startupFrames++;
                } else {
                    lastPeakTime = System.currentTimeMillis();
                    phaseSpeed = -0.5f; // faster movement on a peak
                    amplitude = 0.2575f; // higher amplitude on new input
                }
            } else {
                // higher amplitude on new input
                lastPeakTime = System.currentTimeMillis();
                phaseSpeed = -0.5f;
                amplitude = 0.2575f;
            }
        } else if (System.currentTimeMillis() - lastPeakTime > 500) {
            // return to the default settings 500 ms after the last peak
            phaseSpeed = -0.2575f; // slow down when there is no peak
            amplitude = 0.1075f; // lower amplitude when there is no input
        }
    }

    // starts or stops the animation
    public void setAnimating(boolean animate) {
        // Repeated calls with the same value do nothing.
        if (animating != animate) {
            animating = animate;
            if (animating) {
                startupFrames = 0;
                // Restarts the redraw cycle, which onDraw stops rescheduling once animating is
                // false.
                postInvalidate();
            } else {

                // reset to default inactive look
                phaseSpeed = -0.2575f;
                amplitude = 0.1075f; // lower amplitude when there is no input
            }
        }
    }


    /**
     * Draws the waves while animating, otherwise fills the view with black.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (animating) {
            int width = getWidth();
            int height = getHeight();

            for (int i = 0; i < waveCount; i++) {
                // With waveCount 5 the multipliers are 1, 0.7, 0.4, 0.1, -0.2, so the last wave is
                // inverted. At height 300 the idle primary peak is 300 * 0.1075 ≈ 32 px.
                float halfHeight = (float) (height / 2.0);
                float halfWidth = (float) (width / 2.0);
                float maxAmplitude = height;
                float progress = 1.0f - (float) i * 1.0f / (float) waveCount;   // Intensity varies with each wave, favouring the primary wave(s)
                float multiplier = ((1.5f * progress) - 0.5f); // we want the primary waves to reach max amplitude for a "sharper" look
                float normedAmplitude = amplitude * multiplier;
                wavePath.reset();
                // pointStep 2 on a 320 px width gives 161 points per wave, 805 per frame.
                for (int x = 0; x < width + pointStep; x += pointStep) {
                    // We use a parable to scale the sinus wave, that has its peak in the middle of the view.
                    float scaling =
                            (1 - (float) Math.pow(1 / halfWidth * (x - halfWidth), 2)); // make center bigger
                    float y = scaling * maxAmplitude * normedAmplitude
                            * (float) Math.sin(
                            ((x * 180 * spatialFrequency) / (width * Math.PI))
                                    + phase) + halfHeight;
                    if (x == 0) {
                        wavePath.moveTo(x, y);
                    } else {
                        wavePath.lineTo(x, y);
                    }
                }

                if (i == 0) {
                    canvas.drawPath(wavePath, primaryPaint);
                } else {
                    canvas.drawPath(wavePath, secondaryPaint);
                }

            }
            phase += phaseSpeed;
            // Each frame schedules the next one only while animating. After animating is cleared,
            // one black frame is drawn and the loop ends.
            postInvalidateDelayed(10); // higher value = lower CPU load
        } else {
            canvas.drawColor(Color.BLACK);
        }
        if (text.length() > 0) {
            canvas.drawText(text, getWidth() / 2f,
                    (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }

        super.onDraw(canvas);
    }
}
