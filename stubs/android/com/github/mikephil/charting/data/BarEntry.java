// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. One bar: its position x and its value y.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
