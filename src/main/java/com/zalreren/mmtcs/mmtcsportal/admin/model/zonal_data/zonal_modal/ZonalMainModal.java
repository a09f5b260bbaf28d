/*
 * Gson maps api_status, errors and zonal_data onto three fields, which are read back only through
 * the getters.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.zonal_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to show_zonal: the zones.
 */
public class ZonalMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Rows are read into ZonalList. A missing zonal_data key leaves the list null, while an empty
     * array gives an empty list.
     */
    @SerializedName("zonal_data")
    @Expose
    private List<ZonalList> zonalData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<ZonalList> getZonalData() {
        return zonalData;
    }

}
