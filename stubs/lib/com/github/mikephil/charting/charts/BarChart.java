// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Stand-in for MPAndroidChart's BarChart (the library is not served in a form this code takes): a
 * plain view that keeps its data and draws one bar per entry over the x axis labels, up to the left
 * axis' maximum, with the left axis line in its colour and width.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getEntries().isEmpty()) {
            return;
        }
        float labelHeight = paint.getTextSize() * 1.5f;
        float left = axisLeft.getAxisLineWidth();
        float bottom = getHeight() - labelHeight;
        float max = axisLeft.getAxisMaximum();
        for (BarEntry entry : data.getEntries()) {
            if (Float.isNaN(max) || entry.getY() > max) {
                max = entry.getY();
            }
        }
        float slot = (getWidth() - left) / data.getEntries().size();
        for (int i = 0; i < data.getEntries().size(); i++) {
            BarEntry entry = data.getEntries().get(i);
            float x = left + slot * i;
            float top = max <= 0 ? bottom : bottom - bottom * entry.getY() / max;
            paint.setColor(data.getColor(i));
            canvas.drawRect(x + slot / 4, top, x + slot * 3 / 4, bottom, paint);
            if (xAxis.getValueFormatter() != null) {
                paint.setColor(0xff333333);
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(entry.getX(), xAxis),
                        x + slot / 2 - paint.getTextSize() / 2, getHeight() - labelHeight / 4, paint);
            }
        }
        paint.setColor(axisLeft.getAxisLineColor());
        canvas.drawRect(0, 0, left, bottom, paint);
    }
}
