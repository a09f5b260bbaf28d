package com.zalreren.mmtcs.mmtcsportal.user.modal.center_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CenterLocation {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("count")
    @Expose
    private String count;

    public String getCity() {
        return city;
    }

    public String getCount() {
        return count;
    }
}
