/*
 * Gson fills api_status, errors and the center_data list from the reply, and they are exposed only
 * through getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.center_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to show_center: one page of centres.
 */
public class CenterMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Null when center_data is absent, while an empty JSON array gives an empty list instead;
     * callers have to handle both cases.
     */
    @SerializedName("center_data")
    @Expose
    private List<CenterList> centerData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<CenterList> getCenterData() {
        return centerData;
    }

}
