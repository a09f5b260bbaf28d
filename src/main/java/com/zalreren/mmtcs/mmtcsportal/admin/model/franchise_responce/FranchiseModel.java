/*
 * Reply shape for franchise_list. Unlike the sibling replies, it carries a plain message string
 * instead of an Errors object, next to the status and the list.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.franchise_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to franchise_list: one page of franchises.
 */
public class FranchiseModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when franchise_list_data is absent, and the getter returns this same reference.
     */
    @SerializedName("franchise_list_data")
    @Expose
    private List<FranchiseListDatum> franchiseListData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public String getMessage() {
        return message;
    }

    public List<FranchiseListDatum> getFranchiseListData() {
        return franchiseListData;
    }

}
