/*
 * Reply shape for deduction_management: a status, an errors object and the list of service
 * charges. Gson fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.deduction_management;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to deduction_management: one page of service charges.
 */
public class DeductionMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Service charges come under the key project_data, so the annotation must keep that exact
     * string even though the entries are DeductionProjectList.
     */
    @SerializedName("project_data")
    @Expose
    private List<DeductionProjectList> projectData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<DeductionProjectList> getProjectData() {
        return projectData;
    }

}
