/*
 * Gson fills the three fields from the JSON keys named in the annotations, and the class only
 * exposes them through getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.support_history_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to Get_intimatelist: one page of support tickets.
 */
public class SupportHistoryModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Stays null when the reply has no user_tds_amount key, so callers must check for null before
     * iterating.
     */
    @SerializedName("user_tds_amount")
    @Expose
    private List<UserTdsAmount> userTdsAmount = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<UserTdsAmount> getUserTdsAmount() {
        return userTdsAmount;
    }

}
