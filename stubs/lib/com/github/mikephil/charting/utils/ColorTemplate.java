// Stand-in for MPAndroidChart (not served in a form this code takes); see README.
package com.github.mikephil.charting.utils;

/**
 * Stand-in for MPAndroidChart's ColorTemplate: a set of distinct bar colours.
 */
public class ColorTemplate {
    public static final int[] COLORFUL_COLORS = {
            0xffc12552, 0xffff6600, 0xfff5c700, 0xff6a961f, 0xffb36435
    };
}
