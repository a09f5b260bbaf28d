/*
 * Reply shape for project_enquiry_list: a status, an errors object and the enquiry list. Gson
 * fills it by the annotated keys.
 */
package com.zalreren.mmtcs.mmtcsportal.admin.model.detail_project.enquiry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zalreren.mmtcs.mmtcsportal.admin.model.Errors;

import java.util.List;

/**
 * Reply to project_enquiry_list: one page of enquiries.
 */
public class ProjectEnquiryMainModal {

    @SerializedName("api_status")
    @Expose
    private String apiStatus;
    @SerializedName("errors")
    @Expose
    private Errors errors;
    /**
     * Stays null when enquiry_data is absent, and the getter returns this same reference.
     */
    @SerializedName("enquiry_data")
    @Expose
    private List<EnquiryList> enquiryData = null;

    public String getApiStatus() {
        return apiStatus;
    }

    public Errors getErrors() {
        return errors;
    }

    public List<EnquiryList> getEnquiryData() {
        return enquiryData;
    }

}
