package com.zalreren.mmtcs.mmtcsportal.admin.model.login_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the login call: a status, a message and the signed-in user.
 */
public class LoginModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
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
