package com.zalreren.mmtcs.mmtcsportal.user.modal.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashbordModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("dashboard")
    @Expose
    private Dashboard dashboard;

    public String getApiStatus() {
        return apiStatus;
    }

    public Dashboard getDashboard() {
        return dashboard;
    }
}
