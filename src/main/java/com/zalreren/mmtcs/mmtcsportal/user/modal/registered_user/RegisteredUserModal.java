package com.zalreren.mmtcs.mmtcsportal.user.modal.registered_user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class RegisteredUserModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("sponsor_details_data")
    @Expose
    private List<RegisteredUserList> sponsorDetailsData = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<RegisteredUserList> getSponsorDetailsData() {
        return sponsorDetailsData;
    }

    public Errors getErrors() {
        return errors;
    }
}
