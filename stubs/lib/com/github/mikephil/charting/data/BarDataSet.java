// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the bars and the colours they cycle through (the label is not drawn).
 */
public class BarDataSet {
    final List<BarEntry> entries;
    int[] colors = {0xff4caf50};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
