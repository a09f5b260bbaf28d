package com.zalreren.mmtcs.mmtcsportal.user.modal.registered_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisteredUserList {

    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("center_id")
    @Expose
    private String centerId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("mobile_number")
    @Expose
    private String mobileNumber;
    @SerializedName("plan")
    @Expose
    private String plan;
    @SerializedName("date")
    @Expose
    private String date;

    public RegisteredUserList() {
    }

    public String getUsername() {
        return username;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getPlan() {
        return plan;
    }

    public String getDate() {
        return date;
    }
}
