// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's YAxis: keeps the axis line colour and width used to draw it.
 */
public class YAxis extends AxisBase {
    private int axisLineColor = 0xff808080;
    private float axisLineWidth = 1f;

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setAxisLineWidth(float width) {
        axisLineWidth = width;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setDrawZeroLine(boolean enabled) {
    }

    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
    }

    public void setMaxWidth(float maxWidth) {
    }
}
