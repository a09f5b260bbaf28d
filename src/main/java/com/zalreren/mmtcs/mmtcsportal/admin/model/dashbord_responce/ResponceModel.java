package com.zalreren.mmtcs.mmtcsportal.admin.model.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the dashboard call: the total of registrations and the count per plan.
 */
public class ResponceModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("dashboard_data")
    @Expose
    private DashboardData dashboardData;

    public String getApiStatus() {
        return apiStatus;
    }

    public String getMessage() {
        return message;
    }

    public DashboardData getDashboardData() {
        return dashboardData;
    }

}
