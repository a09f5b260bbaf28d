/*
 * Reply shape for get_inspection: a status, an errors object and the inspection entries. Gson
 * fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.inspection_responce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to get_inspection: one page of inspections.
 */
public class InspectionModel {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Stays null when inspection_item is absent, and the getter returns this same reference.
     */
    @SerializedName("inspection_item")
    @Expose
    private List<InspectionItem> inspectionItem = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<InspectionItem> getInspectionItem() {
        return inspectionItem;
    }

}
