package com.fenvonia.modulecourse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 评分View 用于展示测试的成绩
 */
public class GradeView extends View {
  private int arcColor = 0xFFF7CC56;

    public GradeView(Context context) {
        super(context);
    }

    public GradeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GradeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

  private int radius;
  private int sweepAngle = 270;

    @Override
    protected void onDraw(Canvas canvas) {
        //画圆
        radius = Math.min(getHeight() / 2, getWidth() / 2) - 3;
        Paint ringPaint = new Paint();
        ringPaint.setColor(Color.GRAY);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(6);

        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, ringPaint);

      Paint arcPaint = new Paint();
      arcPaint.setColor(arcColor);
      arcPaint.setStyle(Paint.Style.STROKE);
      arcPaint.setAntiAlias(true);
      arcPaint.setStrokeWidth(6);

      // The rect bounds the circle drawn above, same centre and radius, so the arc lies over the gray
      // ring. It starts at -90 (12 o'clock) and runs clockwise. A sweep of 270 covers three
      // quarters.
      canvas.drawArc(new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius,
              getWidth() / 2 + radius, getHeight() / 2 + radius), -90, sweepAngle, false, arcPaint);
    }

    /**
     * This does not call invalidate. The new angle and color show only when the view is next
     * drawn.
     */
    public void setAngleAndColor(int angle, int arcColor) {
        this.sweepAngle = angle;
        this.arcColor = arcColor;
    }

}
