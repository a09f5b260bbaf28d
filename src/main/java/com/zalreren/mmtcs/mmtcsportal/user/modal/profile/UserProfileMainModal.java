package com.zalreren.mmtcs.mmtcsportal.user.modal.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

public class UserProfileMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("view_user_info_data")
    @Expose
    private List<UserProfileData> viewUserInfoData = null;
    @SerializedName("errors")
    @Expose
    private Errors errors;

    public String getApiStatus() {
        return apiStatus;
    }

    public List<UserProfileData> getViewUserInfoData() {
        return viewUserInfoData;
    }

    public Errors getErrors() {
        return errors;
    }
}
