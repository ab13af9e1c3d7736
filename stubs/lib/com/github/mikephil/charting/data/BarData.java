// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarData, holding one data set.
 */
public class BarData {
    private final BarDataSet dataSet;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public List<BarEntry> getEntries() {
        return dataSet.entries;
    }

    public int getColor(int index) {
        return dataSet.colors[index % dataSet.colors.length];
    }
}
