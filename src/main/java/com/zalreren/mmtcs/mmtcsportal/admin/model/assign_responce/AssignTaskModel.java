/*
 * Reply shape for display_task_list, holding a status, an errors object and the assigned tasks.
 * Gson fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.assign_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to display_task_list: one page of assigned tasks.
 */
public class AssignTaskModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * The array key is display_assign_data. The list stays null when the key is absent, and the
     * getter hands out this same reference.
     */
    @SerializedName("display_assign_data")
    @Expose
    private List<DisplayAssignDatum> displayAssignData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<DisplayAssignDatum> getDisplayAssignData() {
        return displayAssignData;
    }

}
