// Plain stand-in for MPAndroidChart (the library is served by no registry here): only what the
// app calls. The chart draws no description, so enabling it changes nothing.
package com.github.mikephil.charting.components;

public class Description {

    public void setEnabled(boolean enabled) {
    }
}
