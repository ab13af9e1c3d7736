/*
 * Draws an analog clock face: a stroked circle, an hour hand, a minute hand and a small white dot
 * at the centre. The circle and both hands share one colour. onDraw recomputes the radius, the
 * centre and the hand lengths from the current size on every pass, then asks computeHandLine for
 * each hand's endpoints. setTime only stores the colour, hour and minute, so the new values appear
 * on the next draw.
 */
package com.fenvonia.modulecourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 时钟View
 */
public class ClockView extends View {

    /**
     * Opaque ARGB colour used for the ring and both hands until setTime replaces it.
     */
    private int handColor = 0xFFF7CC56;

    public ClockView(Context context) {
        super(context);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Time shown until setTime is called.
     */
    private int hour = 17;
    private int minute = 35;
    private int radius;
    private int centerX;
    private int centerY;
    private float minuteHandLength;
    private float hourHandLength;

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆
        radius = Math.min(getHeight() / 2, getWidth() / 2) - 3;
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The minute hand reaches 80% of the radius and the hour hand 60%, so both stay inside the
        // ring.
        minuteHandLength = radius * 0.8f;
        hourHandLength = radius * 0.6f;
        Paint paint = new Paint();
        paint.setColor(handColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);

        //画两指针
        Paint hourHandPaint = new Paint();
        hourHandPaint.setColor(handColor);
        hourHandPaint.setAntiAlias(true);
        hourHandPaint.setStrokeWidth(7);
        Paint minuteHandPaint = new Paint();
        minuteHandPaint.setColor(handColor);
        minuteHandPaint.setAntiAlias(true);
        minuteHandPaint.setStrokeWidth(5);

        float hourDegree = 360 * ( (float) hour / 60f);
        float[] hourHandLine=computeHandLine(hourDegree, hourHandLength);
        canvas.drawLine(hourHandLine[0],hourHandLine[1], hourHandLine[2], hourHandLine[3], hourHandPaint);

        // Example: minute 35 gives 360 * 35 / 60 = 210 degrees, measured clockwise from 12
        // o'clock.
        float minuteDegree = 360 * ( (float) minute / 60f);
        float[] minuteHandLine = computeHandLine(minuteDegree, minuteHandLength);
        canvas.drawLine(minuteHandLine[0],minuteHandLine[1], minuteHandLine[2], minuteHandLine[3], minuteHandPaint);

        //画中心点
        Paint paintCenter = new Paint();
        paintCenter.setColor(0xFFFFFFFF);
        canvas.drawCircle(centerX, centerY, 2, paintCenter);
    }

    /**
     * Returns {startX, startY, endX, endY} for a hand at degree clockwise from 12 o'clock. The end
     * lies handLineLength from the centre in that direction. The start lies 15 px past the centre
     * on the opposite side, which gives the hand a short tail. Screen y grows downward, so an
     * upward direction subtracts from centerY.
     */
    private float[] computeHandLine(float degree, float handLineLength) {

        // Each quadrant reduces degree to 0..90 and swaps sin/cos and signs to match the full
        // angle. A negative degree also lands in this first branch.
        if (degree <= 90) {
            double radian = degree * Math.PI / 180;
            float startX = centerX - (float) Math.sin(radian) * 15;
            float starY = centerY + (float) Math.cos(radian) * 15;

            float endX = centerX + (float) Math.sin(radian) * handLineLength;
            float endY = centerY - (float) Math.cos(radian) * handLineLength;
            return new float[]{startX, starY, endX, endY};
        } else if (degree <= 180) {
            double radian = (degree - 90) * Math.PI / 180;
            float startX = centerX - (float) Math.cos(radian) * 15;
            float starY = centerY - (float) Math.sin(radian) * 15;

            float endX = centerX + (float) Math.cos(radian) * handLineLength;
            float endY = centerY + (float) Math.sin(radian) * handLineLength;
            return new float[]{startX, starY, endX, endY};
        } else if (degree <= 270) {
            double radian = (degree - 180) * Math.PI / 180;
            float startX = centerX + (float) Math.sin(radian) * 15;
            float starY = centerY - (float) Math.cos(radian) * 15;

            float endX = centerX - (float) Math.sin(radian) * handLineLength;
            float endY = centerY + (float) Math.cos(radian) * handLineLength;
            return new float[]{startX, starY, endX, endY};
        } else if (degree <= 360) {
            double radian = (degree - 270) * Math.PI / 180;
            float startX = centerX + (float) Math.cos(radian) * 15;
            float starY = centerY + (float) Math.sin(radian) * 15;
            float endX = centerX - (float) Math.cos(radian) * handLineLength;
            float endY = centerY - (float) Math.sin(radian) * handLineLength;
            return new float[]{startX, starY, endX, endY};
        }
        // Only reached for degree above 360. The zero array draws the hand as a point at the
        // view's top-left corner.
        return new float[4];
    }


    public void setTime(int handColor, int hour, int minute) {
        this.handColor = handColor;
        this.hour = hour;
        this.minute = minute;
    }

}
