// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. A list of bars with their colours; the label is not drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private int[] colors = {Color.GRAY};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /**
     * Colours repeat, e.g. with 5 colours bar 6 gets the second one.
     */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    /**
     * Bars are not highlighted in this stand-in.
     */
    public void setHighLightAlpha(int alpha) {
    }
}
