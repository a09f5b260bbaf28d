package com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notification lines arrive under the keys "1" to "5".
 */
public class Notification {

    @SerializedName("1")
    @Expose
    private String _1;
    @SerializedName("2")
    @Expose
    private String _2;
    @SerializedName("3")
    @Expose
    private String _3;
    @SerializedName("4")
    @Expose
    private String _4;
    @SerializedName("5")
    @Expose
    private String _5;

    public String get1() {
        return _1;
    }

    public String get2() {
        return _2;
    }

    public String get3() {
        return _3;
    }

    public String get4() {
        return _4;
    }

    public String get5() {
        return _5;
    }
}
