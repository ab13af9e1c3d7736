// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served in a form this code takes):
 * keeps the axis settings that the app's code makes.
 */
public class AxisBase {
    protected boolean enabled = true;
    protected float axisMaximum = Float.NaN;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
