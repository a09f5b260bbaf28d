/*
 * Gson maps api_status, errors and userdata onto the fields, and callers read them through the
 * three getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.view_profile_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

/**
 * Reply to view_profile: the signed-in admin's profile.
 */
public class ViewProfileModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * This is a single object, not a list, and it is null when the reply carries no userdata key.
     */
    @SerializedName("userdata")
    @Expose
    private Userdata userdata;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public Userdata getUserdata() {
        return userdata;
    }

}
