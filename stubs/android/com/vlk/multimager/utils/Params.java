// Plain stand-in for the Multimager library's Params (the library is served by no registry here):
// only the limits the app sets, passed to GalleryActivity as the "PARAMS" extra.
package com.vlk.multimager.utils;

import java.io.Serializable;

public class Params implements Serializable {
    private int pickerLimit;

    /**
     * The stand-in gallery has no camera, so the capture limit is not kept.
     */
    public void setCaptureLimit(int captureLimit) {
    }

    public int getPickerLimit() {
        return pickerLimit;
    }

    public void setPickerLimit(int pickerLimit) {
        this.pickerLimit = pickerLimit;
    }
}
