package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarDataSet: the bars, their label and the colours they cycle through.
 */
public class BarDataSet {
    final List<BarEntry> entries;
    final String label;
    int[] colors = {0xff4caf50};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }
}
