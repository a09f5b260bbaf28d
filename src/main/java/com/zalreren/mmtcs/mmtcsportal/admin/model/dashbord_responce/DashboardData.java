/*
 * The dashboard_data object, holding the registration total and the nested per-plan Count.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.dashbord_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "dashboard_data" object of the dashboard reply.
 */
public class DashboardData {

    /**
     * An Integer that stays null if the key is missing.
     */
    @SerializedName("total_registration")
    @Expose
    private Integer totalRegistration;
    @SerializedName("count")
    @Expose
    private Count count;

    public Integer getTotalRegistration() {
        return totalRegistration;
    }

    public Count getCount() {
        return count;
    }

}
