/*
 * Gson maps api_status, errors and state_data onto three fields, and each one is read through its
 * getter.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.zonal_data.state_modal;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to show_state: one page of states (all of them with type "all").
 */
public class StateMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Elements are read into StateList. The list stays null if the reply lacks state_data, and it
     * is empty for an empty JSON array.
     */
    @SerializedName("state_data")
    @Expose
    private List<StateList> stateData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<StateList> getStateData() {
        return stateData;
    }

}
