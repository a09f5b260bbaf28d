package com.zalreren.mmtcs.mmtcsportal.admin.model.view_sub_user_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to get_userDetail: a list holding the user's profile (the first entry is shown).
 */
public class ViewSubUserModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("api_text")
    @Expose
    private String apiText;
    @SerializedName("user_data")
    @Expose
    private List<UserDatum> userData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public String getApiText() {
        return apiText;
    }

    public List<UserDatum> getUserData() {
        return userData;
    }

}
