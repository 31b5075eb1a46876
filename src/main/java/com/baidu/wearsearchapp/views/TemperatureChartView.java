package com.baidu.wearsearchapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Chart of a few days' high and low temperatures: one column per day, the columns sharing the
 * width the view is laid out with, each line joining its days' points between the range's top
 * (max) and bottom (min).
 */
public class TemperatureChartView extends View {
    private static final int HIGH_COLOR = Color.rgb(0xff, 0x8a, 0x00);
    private static final int LOW_COLOR = Color.rgb(0x2f, 0x79, 0xeb);

    private final int chartHeight;
    private final int columnWidth;
    private float maxTemperature;
    private float minTemperature;
    private Line highLine;
    private Line lowLine;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** A line with one value per column. */
    private static class Line {
        final float[] values;
        final boolean showPoints;
        final boolean showValues;
        final int color;

        Line(float[] values, boolean showPoints, boolean showValues, int color) {
            this.values = values;
            this.showPoints = showPoints;
            this.showValues = showValues;
            this.color = color;
        }
    }

    /**
     * @param chartHeight height of the chart in pixels
     * @param columnWidth width asked for one day's column in pixels
     */
    public TemperatureChartView(Context context, int chartHeight, int columnWidth) {
        super(context);
        this.chartHeight = chartHeight;
        this.columnWidth = columnWidth;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** The temperatures at the top and at the bottom of the chart. */
    public void setTemperatureRange(float max, float min) {
        maxTemperature = max;
        minTemperature = min;
        invalidate();
    }

    /** name and labels (one per column) are not drawn; values gives one point per column. */
    public void addHighTemperatureLine(String name, String[] labels, float[] values,
            boolean showPoints, boolean showValues) {
        highLine = new Line(values, showPoints, showValues, HIGH_COLOR);
        requestLayout();
        invalidate();
    }

    public void addLowTemperatureLine(String name, String[] labels, float[] values,
            boolean showPoints, boolean showValues) {
        lowLine = new Line(values, showPoints, showValues, LOW_COLOR);
        requestLayout();
        invalidate();
    }

    private int columnCount() {
        int count = 0;
        if (highLine != null) {
            count = Math.max(count, highLine.values.length);
        }
        if (lowLine != null) {
            count = Math.max(count, lowLine.values.length);
        }
        return count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(columnWidth * columnCount(), widthMeasureSpec),
                resolveSize(chartHeight, heightMeasureSpec));
    }

    /** Y of a temperature; the text room above the top and below the bottom is kept free. */
    private float yOf(float temperature) {
        float margin = textPaint.getTextSize() * 1.5f;
        float range = maxTemperature - minTemperature;
        float share = range == 0 ? 0.5f : (maxTemperature - temperature) / range;
        return margin + share * (getHeight() - 2 * margin);
    }

    private void drawLine(Canvas canvas, Line line, boolean valuesAbove) {
        if (line == null) {
            return;
        }
        linePaint.setColor(line.color);
        textPaint.setColor(line.color);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < line.values.length; i++) {
            float x = getWidth() * (i + 0.5f) / columnCount();
            float y = yOf(line.values[i]);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            if (line.showPoints) {
                canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 2, linePaint);
            }
            if (line.showValues) {
                float textY = valuesAbove ? y - textPaint.getTextSize() * 0.5f
                        : y + textPaint.getTextSize() * 1.2f;
                canvas.drawText(Math.round(line.values[i]) + "°", x, textY, textPaint);
            }
            lastX = x;
            lastY = y;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas, highLine, true);
        drawLine(canvas, lowLine, false);
    }
}
