// Plain stand-in for the Multimager library's Image (the library is served by no registry here):
// one picked image file, returned by GalleryActivity in the "BUNDLE_LIST" extra.
package com.vlk.multimager.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class Image implements Parcelable {
    public String imagePath;

    public Image(String imagePath) {
        this.imagePath = imagePath;
    }

    protected Image(Parcel in) {
        imagePath = in.readString();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
    }
}
