// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. The chart draws no axes or grid lines, so these settings change nothing.
package com.github.mikephil.charting.components;

public class XAxis {

    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
    }

    public void setDrawGridLines(boolean enabled) {
    }
}
