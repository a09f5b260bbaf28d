/*
 * Gson maps api_status, message and userdata onto the three fields, which are read back only
 * through getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.view_user_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to admin_view_user: one user's full profile.
 */
public class ViewUserModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    /**
     * This reply carries a plain message string in place of an errors object, and the string is
     * null when the key is absent.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("userdata")
    @Expose
    private Userdata userdata;

    public String getApiStatus() {
        return apiStatus;
    }

    public String getMessage() {
        return message;
    }

    public Userdata getUserdata() {
        return userdata;
    }

}
