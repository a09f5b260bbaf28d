// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. The chart draws no axes or grid lines, so this setting changes nothing.
package com.github.mikephil.charting.components;

public class YAxis {

    public void setDrawGridLines(boolean enabled) {
    }
}
