package com.zalreren.mmtcs.mmtcsportal.user.modal.center_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * center_location is a single object, or null when no centre matches.
 */
public class UserCenterLocationMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("center_location")
    @Expose
    private CenterLocation centerLocation;

    public String getApiStatus() {
        return apiStatus;
    }

    public CenterLocation getCenterLocation() {
        return centerLocation;
    }
}
