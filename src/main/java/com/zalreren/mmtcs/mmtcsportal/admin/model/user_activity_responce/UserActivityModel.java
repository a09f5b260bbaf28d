/*
 * Gson maps the status, errors and business_analysis keys onto the three fields. Nothing here
 * checks apiStatus before the list is read.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.user_activity_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to show_allusersactivity: one page of login sessions.
 */
public class UserActivityModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Null when the reply lacks business_analysis, which is not the same as an empty list.
     */
    @SerializedName("business_analysis")
    @Expose
    private List<BusinessAnalysi> businessAnalysis = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<BusinessAnalysi> getBusinessAnalysis() {
        return businessAnalysis;
    }

}
