// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. The chart draws no legend, so enabling it changes nothing.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
